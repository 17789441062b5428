package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import com.google.android.gms.ads.AdView;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The editor's tabs, preview mode, preview dialog, upload and share, logout, banner. */
public class EditorTest extends AppTestBase {

	/**
	 * Expected activity class per tab, with index 0 for the first tab; the first test checks panel
	 * i against PANELS[i].
	 */
	private static final Class<?>[] PANELS = { ActivityPanel1.class, ActivityPanel2.class, ActivityPanel3.class,
			ActivityPanel4.class, ActivityPanel5.class, ActivityPanel6.class };

	/**
	 * Each click is followed by idle, so the main looper runs whatever the click posted before the
	 * next check reads the views.
	 */
	private static void click(Activity panel, int id) {
		panel.findViewById(id).performClick();
		idle();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/**
	 * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
	 */
	private static boolean shown(Activity panel, int id) {
		return panel.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static boolean shown(Dialog dialog, int id) {
		return dialog.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * True only when every tab indicator is VISIBLE; with zero tabs the loop never runs and the
	 * result is true.
	 */
	private static boolean tabsShown(TabHost tabs) {
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			if (tabs.getTabWidget().getChildTabViewAt(i).getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The walk starts at the view's parent, so a view does not count as inside itself; it ends at
	 * the root, whose parent is null.
	 */
	private static boolean isInside(View view, View ancestor) {
		for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
			if (p == ancestor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Assumes six tabs, since every caller opens the editor with six panels.
	 */
	private static Activity[] visitAll(Android_tab_container editor) {
		Activity[] panels = new Activity[6];
		for (int i = 0; i < 6; i++) {
			panels[i] = panel(editor, i);
		}
		return panels;
	}

	/**
	 * The preview image must hold a BitmapDrawable, or the cast throws a ClassCastException.
	 */
	private static Bitmap picture(Dialog preview) {
		return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.img_view_image)).getDrawable()).getBitmap();
	}

	/** In a multi-selection spinner's choice dialog, checks the given items and presses OK; returns the items listed. */
	private static List<String> choose(int... items) {
		// The items are read before any click, so the returned list is what the dialog offered,
		// not what was chosen. performItemClick toggles each given index, using the index as both
		// position and id.
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = choice.getListView();
		List<String> listed = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			listed.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		for (int item : items) {
			list.performItemClick(null, item, item);
		}
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return listed;
	}

	/** A tap: the sub-fandom spinner builds its list on touch, then opens it on the click. */
	private static void tap(View view) {
		// Both events share the same down time; the up follows 10 ms later at the same point
		// (1,1), so the view receives a short touch inside its bounds.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	@Test
	public void editorShowsTheChosenPanelsInTabsAndPreviewMovesBetweenThem() {
		Android_tab_container editor = openEditorAsGuest(6);
		TabHost tabs = editor.getTabHost();

		// Six tabs because openEditorAsGuest chose six panels.
		assertEquals(6, tabs.getTabWidget().getTabCount());
		LinearLayout banner = (LinearLayout) editor.findViewById(R.id.mainLayout);
		assertTrue("the ad banner sits under the tabs", banner.getChildAt(0) instanceof AdView);
		Activity[] panels = visitAll(editor);
		for (int i = 0; i < 6; i++) {
			assertSame(PANELS[i], panels[i].getClass());
			assertTrue("panel " + (i + 1) + " runs inside its tab",
					isInside(panels[i].getWindow().getDecorView(), tabs.getTabContentView()));
		}

		// In preview mode each panel hides the tabs, the tool drawer and its preview button, and
		// shows cancel, full view and share. Next shows only on panels 1-5 and previous only on
		// panels 2-6; for example, i=0 shows next but not previous.
		for (int i = 0; i < 6; i++) {
			Activity p = panel(editor, i);
			click(p, R.id.img_btn_preview);
			assertFalse(tabsShown(tabs));
			assertFalse("the drawer of tools is hidden", shown(p, R.id.bottom));
			assertFalse(shown(p, R.id.img_btn_preview));
			assertTrue(shown(p, R.id.btn_cancel_preview));
			assertTrue(shown(p, R.id.img_btn_preview_fullview));
			assertTrue(shown(p, R.id.img_btn_tab_share));
			assertEquals(i < 5, shown(p, R.id.img_btn_tab_next));
			assertEquals(i > 0, shown(p, R.id.img_btn_tab_previous));
			if (i < 5) {
				click(p, R.id.img_btn_tab_next);
				assertEquals(i + 1, tabs.getCurrentTab());
				// Previous is clicked on the neighbouring panel that next switched to, and it must
				// bring back tab i.
				click(panels[i + 1], R.id.img_btn_tab_previous);
				assertEquals(i, tabs.getCurrentTab());
			}

			// Cancel restores the editing layout, which the next tab's round relies on.
			click(p, R.id.btn_cancel_preview);
			assertTrue(tabsShown(tabs));
			assertTrue(shown(p, R.id.bottom));
			assertTrue(shown(p, R.id.img_btn_preview));
			assertFalse(shown(p, R.id.btn_cancel_preview));
			assertFalse(shown(p, R.id.img_btn_preview_fullview));
			assertFalse(shown(p, R.id.img_btn_tab_share));
		}
	}

	@Test
	public void previewDialogShowsThePanelsSideBySideAndItsShareAsksAGuestToLogIn() {
		Android_tab_container editor = openEditorAsGuest(6);
		Activity[] panels = visitAll(editor);
		// Panel 1's width is read after visitAll and is the unit of the preview width: six panels
		// of width w give a picture 6w wide with the panel's height.
		int width = panels[0].findViewById(R.id.relative1).getWidth();

		for (int i = 0; i < 6; i++) {
			Activity p = panel(editor, i);
			click(p, R.id.img_btn_preview);
			click(p, R.id.img_btn_preview_fullview);
			Dialog preview = latestDialog();
			assertTrue(preview.isShowing());
			Bitmap all = picture(preview);
			assertTrue(width > 0);
			assertEquals("six panels side by side", 6 * width, all.getWidth());
			assertEquals(panels[0].findViewById(R.id.relative1).getHeight(), all.getHeight());

			click(preview, R.id.img_btn_preview_fullview_large);
			assertFalse(shown(preview, R.id.linlay_preview_large_button));
			assertTrue(shown(preview, R.id.img_btn_preview_thumbview));
			assertTrue(shown(preview, R.id.img_btn_preview_share));
			assertEquals(6 * width, picture(preview).getWidth());

			// Thumb view closes the dialog but leaves the panel in preview mode, so cancel resets
			// it before the next round.
			click(preview, R.id.img_btn_preview_thumbview);
			assertFalse(preview.isShowing());
			assertTrue("back to the panels one by one", shown(p, R.id.btn_cancel_preview));
			click(p, R.id.btn_cancel_preview);
		}

		// Share from panel 6's preview dialog, still as a guest, must lead to the login dialog
		// instead of uploading.
		click(panels[5], R.id.img_btn_preview);
		click(panels[5], R.id.img_btn_preview_fullview);
		click(latestDialog(), R.id.img_btn_preview_share);
		assertTrue("a guest is asked to log in", isLoginDialog(latestDialog()));
	}

	@Test
	public void shareUploadsTheComicToTheChosenFandomsThenSendsThePicture() throws Exception {
		// Logged in as the base class's user with fandoms, so share opens the upload dialog rather
		// than the login dialog.
		Activity_Splash start = firstStart();
		logInOnStartScreen();
		Android_tab_container editor = choosePanels(start, 6);
		Activity[] panels = visitAll(editor);
		for (int i = 0; i < 6; i++) {
			Activity p = panel(editor, i);
			click(p, R.id.img_btn_preview);
			click(p, R.id.img_btn_tab_share);
			assertTrue("panel " + (i + 1) + " opens the upload dialog", shown(latestDialog(), R.id.lay_shareFandom));
			// Panels 1-5 cancel both the dialog and preview; panel 6's dialog stays open and is
			// the one filled in below.
			if (i < 5) {
				click(latestDialog(), R.id.img_btn_cancel);
				click(p, R.id.btn_cancel_preview);
			}
		}
		Dialog upload = latestDialog();
		// Pressing upload with an empty name only sets an error on the name field.
		click(upload, R.id.img_btn_login);
		EditText name = (EditText) upload.findViewById(R.id.edt_sharename);
		assertEquals("Enter Comic name", String.valueOf(name.getError()));

		name.setText("Dragon day");
		((EditText) upload.findViewById(R.id.edt_sharedesc)).setText("Capes and dragons");
		Spinner fandoms = (Spinner) upload.findViewById(R.id.sp_fandom);
		fandoms.performClick();
		// choose(0, 1) checks both fandoms, and the spinner then shows them joined by a comma and
		// a space.
		assertEquals(List.of("Superheroes", "Fantasy"), choose(0, 1));
		assertEquals("Superheroes, Fantasy", fandoms.getSelectedItem());
		// Only the chosen fandoms' sub-fandoms are offered; indexes 0 and 2 pick Capes and
		// Dragons.
		tap(upload.findViewById(R.id.sp_subfandom));
		assertEquals("the chosen fandoms' sub-fandoms", List.of("Capes", "Sidekicks", "Dragons"),
				choose(0, 2));
		File uploads = new File(serverState, "uploads");
		// mkdirs makes the folder listable before any upload, and names already present are
		// excluded, so only this run's file can match.
		uploads.mkdirs();
		List<String> before = Arrays.asList(uploads.list());
		click(upload, R.id.img_btn_login);
		Intent[] sent = new Intent[1];
		// The share intent is started from panel 6, whose dialog sent the upload.
		waitUntil("the share intent", () -> (sent[0] = shadowOf(panels[5]).getNextStartedActivity()) != null);

		assertEquals(Intent.ACTION_SEND, sent[0].getAction());
		File picture = new File(((Uri) sent[0].getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue("the shared picture exists", picture.isFile());
		// Each stored file's name ends with a dash and the shared file's name; exactly one new
		// match is expected.
		File[] stored = uploads.listFiles((dir, n) -> !before.contains(n) && n.endsWith("-" + picture.getName()));
		assertEquals(1, stored.length);
		assertTrue("the server stored the picture",
				Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(stored[0].toPath())));
		// The .txt file beside the upload holds tab-separated fields: user 7, fandom ids 1,2 and
		// sub-fandom ids 11,21 for the chosen items.
		assertEquals("user_id\t7\ncomic_strip_name\tDragon day\ncomic_description\tCapes and dragons\n"
				+ "fandom_id\t1,2\nsubfandom_id\t11,21\n",
				new String(Files.readAllBytes(new File(uploads, stored[0].getName() + ".txt").toPath())));
	}

	@Test
	public void backInEachPanelAsksBeforeClosingTheEditor() {
		Android_tab_container editor = openEditorAsGuest(6);
		for (int i = 0; i < 6; i++) {
			Activity p = panel(editor, i);
			// A back press is a down event followed by an up event; each panel must ask, and
			// neither the panel nor the editor may be finishing.
			p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			idle();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue("panel " + (i + 1) + " asks", ask.isShowing());
			assertFalse("panel " + (i + 1) + ": the editor stays open", p.isFinishing() || editor.isFinishing());
			// The negative button dismisses the question and leaves the editor open for the next
			// panel.
			ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
		}
	}

	@Test
	public void logoutInEachPanelReturnsToTheStartScreenLoggedOut() {
		Activity_Splash start = firstStart();
		for (int i = 0; i < 6; i++) {
			logInOnStartScreen();
			// Round i chooses i+1 panels and uses the last tab, so logout is tried once from each
			// panel class.
			Android_tab_container editor = choosePanels(start, i + 1);
			assertEquals("as many tabs as panels chosen", i + 1, editor.getTabHost().getTabWidget().getTabCount());
			Activity p = panel(editor, i);
			assertTrue(GetSharePreference.GetInstance(p).getBooleanPrefrences("IsLogin"));

			// Logout clears IsLogin and the customer ID, which reads back as "" because a missing
			// key defaults to the empty string.
			click(p, R.id.img_btn_logout);
			GetSharePreference pref = GetSharePreference.GetInstance(p);
			assertFalse(pref.getBooleanPrefrences("IsLogin"));
			assertEquals("", pref.GetStringPreferences(AppConstant.TAG_customer_ID));
			// The new start screen becomes start for the next round's login and panel choice.
			start = (Activity_Splash) follow(p);
			assertTrue("panel " + (i + 1) + ": the start screen asks for a login", isLoginDialog(latestDialog()));
		}
	}
}
