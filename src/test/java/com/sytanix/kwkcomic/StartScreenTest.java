/*
 * Robolectric tests of the first-start flow and of the login dialog each editor panel opens for a
 * guest. Each test starts the splash activity through the base class, drives the login or skip
 * controls, and then checks two things: what was written to the shared preferences (the customer
 * id, the IsLogin and IsFandom flags, and the fandom JSON arrays) and which dialog is showing
 * afterwards. Server logins finish asynchronously, so those tests poll a condition with waitUntil.
 * Clicks that stay on the main thread only need idle().
 */
package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start screen's login, skip and panel choice, and the editor's own login dialogs. */
public class StartScreenTest extends AppTestBase {

	/**
	 * Every assertion reads the stored login state through this lookup, so the test keeps no copy
	 * that could go stale between steps.
	 */
	private static GetSharePreference prefs() {
		return GetSharePreference.GetInstance(context());
	}

	/**
	 * The panel-count dialog is recognised by its list_splash view, which is how the tests prove
	 * the flow moved past the login step.
	 */
	private static boolean isPanelDialog(Dialog dialog) {
		return shows(dialog, R.id.list_splash);
	}

	@Test
	public void skipThenThreePanelsOpensTheEditorWithThreeTabs() {
		Activity_Splash start = firstStart();
		assertTrue("the start screen asks for a login first", isLoginDialog(latestDialog()));

		// Skipping stores the literal "Skip" as the customer id and leaves IsLogin false, which is
		// the guest state the panel tests reset to later.
		clickInDialog(R.id.txt_skip_login);
		assertEquals("Skip", prefs().GetStringPreferences(AppConstant.TAG_customer_ID));
		assertFalse(prefs().getBooleanPrefrences("IsLogin"));
		assertTrue(isPanelDialog(latestDialog()));

		// Panels are indexed from 0, so with three panels index 2 is the third tab, an
		// ActivityPanel3.
		Android_tab_container editor = choosePanels(start, 3);

		assertEquals(3, editor.getTabHost().getTabWidget().getTabCount());
		assertTrue(panel(editor, 2) instanceof ActivityPanel3);
		assertTrue("the start screen closes", start.isFinishing());
	}

	@Test
	public void goodLoginStoresTheCustomerAndFandomsThenShowsThePanelDialog() throws Exception {
		firstStart();

		logIn("hero@example.com", "comic123");
		waitUntil("the panel dialog", () -> isPanelDialog(latestDialog()));

		// The id "7" and the array lengths 2 and 3 are what the server answers for this account,
		// and IsFandom is expected to be set together with the arrays.
		assertEquals("7", prefs().GetStringPreferences(AppConstant.TAG_customer_ID));
		assertTrue(prefs().getBooleanPrefrences("IsLogin"));
		assertEquals(2, new JSONArray(prefs().GetStringPreferences(AppConstant.TAG_GSON_Fandom)).length());
		assertEquals(3, new JSONArray(prefs().GetStringPreferences(AppConstant.TAG_GSON_SubFandom)).length());
		assertTrue(prefs().getBooleanPrefrences("IsFandom"));
	}

	/** An email with a plus, as many addresses have, reaches the server as typed. */
	@Test
	public void emailWithAPlusLogsIn() {
		firstStart();

		logIn("ana+comics@example.com", "sketch12");
		waitUntil("the panel dialog", () -> isPanelDialog(latestDialog()));

		// This account's id is 9, not the 7 of the hero account, so the check shows the server
		// matched this exact address.
		assertEquals("9", prefs().GetStringPreferences(AppConstant.TAG_customer_ID));
	}

	@Test
	public void emptyEmailShowsTheFieldErrorAndWrongPasswordTheServerMessage() {
		firstStart();
		Dialog login = latestDialog();

		// An empty email is rejected before any request is made: the field error is set, and the
		// same dialog remains the latest one, so no progress dialog was opened.
		logIn("", "comic123");
		assertEquals("Enter Email",
				String.valueOf(((EditText) login.findViewById(R.id.edt_login_username)).getError()));
		assertSame("no request: the dialog stays, no progress dialog", login, latestDialog());
		assertTrue(login.isShowing());

		// A wrong password brings back the server's message as a toast and reopens the login
		// dialog. The preferences keep their defaults: the customer id reads "" and IsLogin stays
		// false.
		logIn("hero@example.com", "wrong");
		waitUntil("the server's message", () -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));

		assertTrue("the login dialog is shown again", isLoginDialog(latestDialog()));
		assertFalse(prefs().getBooleanPrefrences("IsLogin"));
		assertEquals("", prefs().GetStringPreferences(AppConstant.TAG_customer_ID));
	}

	/**
	 * A guest taps the paid kit cover in the character picker of each panel: the panel's own login
	 * dialog opens, and logging in there stores the customer (one without fandoms).
	 */
	@Test
	public void panelLoginDialogLogsInInEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);
		File characters = appFolder(AppConstant.TAG_Folder_Character);
		// This is the position of the paid knight kit's file in the character folder listing, and
		// the picker's grid follows that order.
		int knight = Arrays.asList(characters.list()).indexOf(
				"Knight_Paid_KitID5_TypeID2_Flag1_Price0.99_PIDherokit_ImageID13.Png");

		for (int i = 0; i < 6; i++) {
			String which = "panel " + (i + 1);
			// The guest state is reset on every pass, because the previous pass logged in and
			// stored customer 8 with IsLogin true.
			prefs().SaveStringPreferences(AppConstant.TAG_customer_ID, "Skip");
			prefs().saveBooleanPreferences("IsLogin", false);
			Activity panel = panel(editor, i);
			ListView actions = (ListView) panel.findViewById(R.id.list_sliding);
			// Item 1 of the panel's sliding action list opens the character picker.
			actions.performItemClick(null, 1, 1);
			idle();
			GridView grid = (GridView) latestDialog().findViewById(R.id.grid_splash);
			// Two grid cells come before the folder's files, so the file at index knight sits in
			// cell knight + 2.
			grid.performItemClick(null, knight + 2, knight + 2);
			idle();
			Dialog login = latestDialog();
			assertTrue(which + " asks the guest to log in", isLoginDialog(login));
			// Unlike the start screen, a panel's login dialog hides the skip option.
			assertEquals(which, View.GONE, login.findViewById(R.id.txt_skip_login).getVisibility());
			// The kit image folder must not exist yet, which shows that a guest's tap on a paid
			// kit starts no download.
			assertFalse(which + ": no kit is downloaded", appFolder(AppConstant.TAG_Folder_KitImage).exists());

			logIn("reader@example.com", "read123");
			// The login finishes asynchronously, so the test waits for IsLogin to turn true before
			// reading the id.
			waitUntil(which + " login", () -> prefs().getBooleanPrefrences("IsLogin"));

			assertEquals(which, "8", prefs().GetStringPreferences(AppConstant.TAG_customer_ID));
			assertFalse(which, prefs().getBooleanPrefrences("IsFandom"));
			assertFalse(which + ": the login dialog closes", login.isShowing());
		}
		assertNull("the editor stays", shadowOf((Activity) editor).getNextStartedActivity());
	}
}
