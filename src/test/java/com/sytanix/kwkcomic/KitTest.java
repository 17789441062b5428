package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.inapputils.PaidBilling;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Paid and free kits, from a panel's character picker. */
public class KitTest extends AppTestBase {
	private static final String KNIGHT = "Knight_Paid_KitID5_TypeID2_Flag1_Price0.99_PIDherokit_ImageID13.Png";
	private static final String GNOME = "Gnome_Kitimage_KitID3_TypeID1_Flag1_Price0_PID0_ImageID10.Png";

	@After
	public void unpaid() {
		PaidBilling.set(false);
	}

	private static List<String> names(String folder) {
		String[] files = appFolder(folder).list();
		return files == null ? List.of() : Arrays.asList(files);
	}

	private static boolean holds(String folder, String prefix) {
		return names(folder).stream().anyMatch(n -> n.startsWith(prefix));
	}

	private static String transactions() {
		try {
			File file = new File(serverState, "transactions.txt");
			return file.exists() ? Files.readString(file.toPath()) : "";
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** First start, log in on the start screen, open the editor with the given number of panels. */
	private static Android_tab_container openEditorLoggedIn(int panels) {
		Activity_Splash start = firstStart();
		logInOnStartScreen();
		return choosePanels(start, panels);
	}

	/** Picks a slider action of the panel, which opens its picker dialog. */
	private static Dialog openPicker(Activity panel, int action) {
		ListView slider = (ListView) panel.findViewById(R.id.list_sliding);
		slider.performItemClick(null, action, action);
		idle();
		return latestDialog();
	}

	/**
	 * Opens a picker (slider action) and taps the cell of the first file of its folder whose name
	 * starts with the prefix; lead is the number of cells before the files.
	 */
	private static void tap(Activity panel, int action, String folder, int lead, String prefix) {
		Dialog picker = openPicker(panel, action);
		List<String> files = Arrays.stream(appFolder(folder).listFiles()).map(File::getName).toList();
		int index = files.stream().filter(n -> n.startsWith(prefix)).findFirst().map(files::indexOf).orElse(-1);
		assertTrue(prefix + " is in the picker", index >= 0);
		((GridView) picker.findViewById(R.id.grid_splash)).performItemClick(null, index + lead, index + lead);
		idle();
	}

	/** The character picker (slider 1): gallery, camera, then the files. */
	private static void tapCharacter(Activity panel, String prefix) {
		tap(panel, 1, AppConstant.TAG_Folder_Character, 2, prefix);
	}

	private static int placed(Activity panel) {
		return ((ViewGroup) panel.findViewById(R.id.relative1)).getChildCount();
	}

	/** Waits for the kit dialog and returns its buy / download button. */
	private static Button kitButton() {
		waitUntil("the kit dialog", () -> latestDialog().isShowing()
				&& latestDialog().findViewById(R.id.grid_splash) != null
				&& latestDialog().findViewById(R.id.img_btn_login).getVisibility() == View.VISIBLE
				&& latestDialog().findViewById(R.id.ril_lay_login).getVisibility() != View.VISIBLE);
		return (Button) latestDialog().findViewById(R.id.img_btn_login);
	}

	/** Paid cover: its kit's images and "Buy $0.99"; Buy, unpaid, records nothing. */
	@Test
	public void loggedInTapOnAPaidKitShowsItsImagesAndBuyInEveryPanel() {
		Android_tab_container editor = openEditorLoggedIn(6);
		String before = transactions();
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			File[] earlier = appFolder(AppConstant.TAG_Folder_KitImage).listFiles();
			for (File file : earlier == null ? new File[0] : earlier) {
				file.delete();
			}

			tapCharacter(panel, KNIGHT);
			Button buy = kitButton();

			String where = "panel " + (i + 1);
			assertEquals(where, "Buy $0.99", buy.getText().toString());
			assertEquals(where, List.of("Castle1.Png", "Knight0.Png", "Shield2.Png"),
					names(AppConstant.TAG_Folder_KitImage).stream().sorted().toList());
			Dialog kit = latestDialog();
			assertEquals(where, 3, ((GridView) kit.findViewById(R.id.grid_splash)).getAdapter().getCount());
			buy.performClick();
			idle();
			assertFalse(where, kit.isShowing());
		}
		// a new tap runs after any task a Buy started (AsyncTasks run in turn); the cover is still paid
		tapCharacter(panel(editor, 0), KNIGHT);
		assertEquals("Buy $0.99", kitButton().getText().toString());

		assertEquals("no transaction", before, transactions());
		assertFalse("no art", holds(AppConstant.TAG_Folder_Background, "Castle"));
		assertFalse(holds(AppConstant.TAG_Folder_Character, "Knight_Free"));
	}

	/** With the server out of reach, a kit tap closes its progress dialog and says the download failed. */
	@Test
	public void failedKitDownloadClosesItsProgressAndSaysSoInEveryPanel() {
		Android_tab_container editor = openEditorLoggedIn(6);
		AppConstant.TAG_BaseUrl = "http://localhost:9/kwk/";
		for (int i = 0; i < 6; i++) {
			String where = "panel " + (i + 1);
			tapCharacter(panel(editor, i), KNIGHT);
			Dialog progress = latestDialog();
			waitForBackgroundTasks();
			idle();
			assertFalse(where, progress.isShowing());
			assertEquals(where, "Error in Downloding images", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}

	@Test
	public void buyWhenPaidRecordsTheKitAndMakesItsArtPlaceable() {
		Android_tab_container editor = openEditorLoggedIn(1);
		Activity panel = panel(editor, 0);
		String before = transactions();
		PaidBilling.set(true);

		tapCharacter(panel, KNIGHT);
		kitButton().performClick();

		waitUntil("the kit's art", () -> holds(AppConstant.TAG_Folder_Background, "Castle_Free_KitID5")
				&& holds(AppConstant.TAG_Folder_Widget, "Shield_Free_KitID5")
				&& holds(AppConstant.TAG_Folder_Character, "Knight_Free_KitID5"));
		assertEquals("the kit is recorded", before + "7\t5\n", transactions());
		assertFalse("the paid cover is gone", names(AppConstant.TAG_Folder_Character).contains(KNIGHT));
		int placedBefore = placed(panel);
		tapCharacter(panel, "Knight_Free_KitID5");
		assertEquals("the bought knight is placed", placedBefore + 1, placed(panel));
	}

	@Test
	public void freeKitDownloadsItsArtAsFreeItems() {
		Android_tab_container editor = openEditorLoggedIn(1);
		Activity panel = panel(editor, 0);
		String before = transactions();

		tapCharacter(panel, GNOME);
		Button download = kitButton();
		assertEquals(context().getString(R.string.enter_download), download.getText().toString());
		download.performClick();

		waitUntil("the kit's art", () -> holds(AppConstant.TAG_Folder_Background, "Tree_Free_KitID3")
				&& holds(AppConstant.TAG_Folder_Widget, "Lamp_Free_KitID3")
				&& holds(AppConstant.TAG_Folder_Character, "Gnome_Free_KitID3"));
		assertEquals("nothing is bought", before, transactions());
		int placedBefore = placed(panel);
		tap(panel, 3, AppConstant.TAG_Folder_Widget, 0, "Lamp_Free_KitID3");
		assertEquals("the kit's lamp is placed", placedBefore + 1, placed(panel));
	}
}
