/*
 * Walks the app through its own screens: splash, the login dialog, the start screen's panel list,
 * a six-panel editor, every panel, the character picker and the share dialog. At each stop, view()
 * finds each id the app looks up and asserts its class, and visible() and gone() check its
 * visibility. The steps must stay in this order, because customAlert always reads latestDialog,
 * and each action (logging in, choosing panels, cancelling the picker, pressing share) is what
 * brings up the next dialog.
 */
package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sytanix.kwkcomic.appcont.AppConstant;

import org.junit.Test;

/**
 * Each layout, opened through the app's own actions, holds the views the code looks up,
 * of the types the code casts them to, in the parents the code relies on.
 */
public class LayoutsTest extends AppTestBase {

	/** Finds the view by id and checks its type, as the code's cast would. */
	private static <T extends View> T view(String where, View root, int id, Class<T> type) {
		// The root is the window's decor view, so the search covers the whole window and not only
		// the content view.
		View v = root.findViewById(id);
		// The id's resource entry name makes the failure message readable, for example "login:
		// edt_login_password is missing".
		String name = root.getResources().getResourceEntryName(id);
		// This must come before the type check, because that check's message calls v.getClass()
		// and would throw on a null view before the assertion ran.
		assertNotNull(where + ": " + name + " is missing", v);
		assertTrue(where + ": " + name + " is a " + v.getClass().getSimpleName() + ", the code casts it to "
				+ type.getSimpleName(), type.isInstance(v));
		// Returning the view already cast lets callers chain further checks, such as
		// visible(view(...)).
		return type.cast(v);
	}

	private static void visible(String where, View v) {
		// Only VISIBLE passes here, so INVISIBLE fails just as GONE does.
		assertEquals(where + ": " + v.getResources().getResourceEntryName(v.getId()) + " is shown",
				View.VISIBLE, v.getVisibility());
	}

	private static void gone(String where, View v) {
		// Only GONE passes here; a view that is merely INVISIBLE still fails.
		assertEquals(where + ": " + v.getResources().getResourceEntryName(v.getId()) + " is hidden",
				View.GONE, v.getVisibility());
	}

	/** The title and close button that every custom_alert mode looks up. */
	private static View customAlert(String mode) {
		// Takes the most recently shown dialog, so whichever action ran last decides which
		// custom_alert mode is checked.
		Dialog dialog = latestDialog();
		assertTrue(mode + " dialog is shown", dialog.isShowing());
		// The dialog's decor view is used as the root, so views anywhere in its window are found.
		View root = dialog.getWindow().getDecorView();
		view(mode, root, R.id.txt_enter_panel, TextView.class);
		view(mode, root, R.id.img_btn_cancel, ImageButton.class);
		return root;
	}

	private static void checkPanel(String where, Activity panel) {
		View root = panel.getWindow().getDecorView();
		// Besides the cast, the parent types are asserted as well, since the code relies on those
		// parents.
		AbsoluteLayout canvas = view(where, root, R.id.relative1, AbsoluteLayout.class);
		assertTrue(where + ": relative1 lies in a RelativeLayout", canvas.getParent() instanceof RelativeLayout);
		SlidingDrawer drawer = view(where, root, R.id.bottom, SlidingDrawer.class);
		assertTrue(where + ": bottom lies in a RelativeLayout", drawer.getParent() instanceof RelativeLayout);
		// assertSame checks that the handle view in the layout is the very object the
		// SlidingDrawer uses as its handle.
		assertSame(where + ": the drawer's handle", drawer.getHandle(), view(where, root, R.id.handle, ImageView.class));
		view(where, root, R.id.selectaction, TextView.class);
		ListView actions = view(where, root, R.id.list_sliding, ListView.class);
		// The action list has nine rows; PanelItemsTest uses the last one, row 8, for About us.
		assertEquals(where + ": the action list", 9, actions.getAdapter().getCount());
		for (int id : new int[] { R.id.img_btn_preview_fullview, R.id.img_btn_coloricon, R.id.img_btn_fontstyleicon,
				R.id.img_btn_tab_previous, R.id.img_btn_tab_next, R.id.img_btn_tab_share, R.id.btn_cancel_preview,
				R.id.img_btn_preview, R.id.img_btn_logout }) {
			view(where, root, id, ImageButton.class);
		}
		view(where, root, R.id.edt_bubble_txt, EditText.class);
		view(where, root, R.id.music_imageview, ImageView.class);
		view(where, root, R.id.music_relative, AbsoluteLayout.class);
		view(where, root, R.id.ivCardView, ImageView.class);
		view(where, root, R.id.llBottomLayout, LinearLayout.class);
		// The drawer and the logout button must be shown, not merely present, in every panel.
		visible(where, drawer);
		visible(where, root.findViewById(R.id.img_btn_logout));
	}

	@Test
	public void everyLayoutHoldsTheViewsTheCodeCasts() {
		// The start screen is reached through firstStart; the splash's background image is the
		// only view checked on it.
		Activity_Splash start = firstStart();
		view("activity_splash", start.getWindow().getDecorView(), R.id.splash_backg, ImageView.class);

		// custom_alert, login mode (every field the editor's login dialogs look up)
		View login = customAlert("login");
		// In login mode the login group is shown; the signup group only has to exist.
		visible("login", view("login", login, R.id.ril_lay_login, RelativeLayout.class));
		view("login", login, R.id.ril_lay_signup, RelativeLayout.class);
		for (int id : new int[] { R.id.edt_login_username, R.id.edt_login_password, R.id.edt_signup_firstname,
				R.id.edt_signup_lastname, R.id.edt_signup_email, R.id.edt_signup_username, R.id.edt_signup_password }) {
			view("login", login, id, EditText.class);
		}
		view("login", login, R.id.txt_login_signup, TextView.class);
		visible("login", view("login", login, R.id.txt_skip_login, TextView.class));
		visible("login", view("login", login, R.id.img_btn_login, Button.class));
		view("login", login, R.id.img_btn_signup, Button.class);
		view("login", login, R.id.img_btn_start, ImageButton.class);
		// Logging in closes the login mode, so the next latestDialog is the start screen's panel
		// list.
		logInOnStartScreen();

		// custom_alert, start screen mode: the panel count list and the start button
		View panels = customAlert("panel list");
		ListView list = view("panel list", panels, R.id.list_splash, ListView.class);
		visible("panel list", list);
		// The panel count list offers six rows.
		assertEquals(6, list.getAdapter().getCount());
		visible("panel list", view("panel list", panels, R.id.img_btn_start, ImageButton.class));
		// In this mode the picker grid and the login group must be hidden, while both still exist
		// in the shared layout.
		gone("panel list", panels.findViewById(R.id.grid_splash));
		gone("panel list", panels.findViewById(R.id.ril_lay_login));
		// Choosing six rows gives an editor whose tab widget holds six tabs, asserted below.
		Android_tab_container editor = choosePanels(start, 6);

		// tab_container
		View tabs = editor.getWindow().getDecorView();
		TabHost host = view("tab_container", tabs, android.R.id.tabhost, TabHost.class);
		view("tab_container", tabs, android.R.id.tabs, TabWidget.class);
		FrameLayout content = view("tab_container", tabs, android.R.id.tabcontent, FrameLayout.class);
		assertEquals(6, host.getTabWidget().getTabCount());
		LinearLayout banner = view("tab_container", tabs, R.id.mainLayout, LinearLayout.class);
		// The banner ad is expected as the first child of mainLayout.
		assertTrue("the banner is placed in mainLayout", banner.getChildAt(0) instanceof AdView);

		// activity_panel1..6, each shown in its tab
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			String where = "activity_panel" + (i + 1);
			checkPanel(where, panel);
			// Each panel is an activity shown inside a tab, so its decor view's parent must be the
			// tab host's content frame.
			ViewParent up = panel.getWindow().getDecorView().getParent();
			assertSame(where + " is shown in the tab", content, up);
		}

		// custom_alert, picker mode (characters: gallery, camera and one cell per file)
		Activity panel1 = panel(editor, 0);
		((ListView) panel1.findViewById(R.id.list_sliding)).performItemClick(null, 1, 1);
		idle();
		View picker = customAlert("picker");
		GridView grid = view("picker", picker, R.id.grid_splash, GridView.class);
		visible("picker", grid);
		assertEquals(3, grid.getNumColumns());
		// The grid has two leading cells, gallery and camera, before the files; for example, 4
		// character files give 6 cells.
		assertEquals(appFolder(AppConstant.TAG_Folder_Character).list().length + 2, grid.getAdapter().getCount());
		// The picker reuses custom_alert, so the panel list and the start button must be hidden
		// here.
		gone("picker", view("picker", picker, R.id.list_splash, ListView.class));
		gone("picker", view("picker", picker, R.id.img_btn_start, ImageButton.class));
		view("picker", picker, R.id.img_btn_login, Button.class);
		// Cancelling closes the picker, so the dialog read after share is the share dialog.
		picker.findViewById(R.id.img_btn_cancel).performClick();
		idle();

		// custom_alert, share mode: preview, then share (logged in, with fandoms)
		panel1.findViewById(R.id.img_btn_preview).performClick();
		// Preview mode is what shows the share button, which is asserted visible before it is
		// clicked.
		idle();
		View share = panel1.findViewById(R.id.img_btn_tab_share);
		visible("preview", share);
		share.performClick();
		idle();
		View upload = customAlert("share");
		visible("share", view("share", upload, R.id.lay_shareFandom, LinearLayout.class));
		view("share", upload, R.id.share_name, TextView.class);
		view("share", upload, R.id.share_description, TextView.class);
		view("share", upload, R.id.edt_sharename, EditText.class);
		view("share", upload, R.id.edt_sharedesc, EditText.class);
		// The fandom fields must be the app's MultiSelectionSpinner, as the code casts them.
		view("share", upload, R.id.sp_fandom, MultiSelectionSpinner.class);
		view("share", upload, R.id.sp_subfandom, MultiSelectionSpinner.class);
		visible("share", view("share", upload, R.id.img_btn_login, Button.class));
	}
}
