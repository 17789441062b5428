/*
 * Checks the app's first launch and a later one. firstStart must return the splash activity and
 * leave the art folders filled: two app backgrounds, the two named sounds, a free kit item in each
 * listed folder, only GIFs among the animations, and the download flag set in the shared
 * preferences. The later launch must also reach the splash, and it must not touch the character
 * folder, which the test reads from that folder's modification time.
 */
package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The splash's first start against the server stand-in, and a later start. */
public class FirstStartTest extends AppTestBase {

	/**
	 * File.list gives null when the folder is missing, so the helper returns an empty list and the
	 * assertions report a wrong count instead of throwing.
	 */
	private static List<String> names(String folder) {
		String[] files = appFolder(folder).list();
		return files == null ? List.of() : Arrays.asList(files);
	}

	@Test
	public void firstStartSavesTheArtAndOpensTheStartScreen() {
		Activity start = firstStart();

		assertTrue(start instanceof Activity_Splash);
		assertEquals(2, names(AppConstant.TAG_Folder_AppBackground).size());
		assertTrue(names(AppConstant.TAG_Folder_Music).containsAll(List.of("Boing_.aac", "Ding_.aac")));
		for (String folder : new String[] { AppConstant.TAG_Folder_Character, AppConstant.TAG_Folder_Widget,
				AppConstant.TAG_Folder_ChatBubble, AppConstant.TAG_Folder_ChatBubble_Custom,
				AppConstant.TAG_Folder_AnimationGIF, AppConstant.TAG_Folder_AnimationGIF_Thumb,
				AppConstant.TAG_Folder_Background, AppConstant.TAG_Folder_Customizable_Character }) {
			// Each of the eight folders needs at least one file whose name holds the free kit
			// marker; the folder name in the message shows which one failed.
			assertTrue(folder + " holds a free item",
					names(folder).stream().anyMatch(n -> n.contains("_Free_KitID0_TypeID1")));
		}
		// allMatch is true on an empty stream, so an empty animation folder passes this check.
		assertTrue(names(AppConstant.TAG_Folder_AnimationGIF).stream().allMatch(n -> n.endsWith(".gif")));
		assertTrue(GetSharePreference.GetInstance(start).getBooleanPrefrences(AppConstant.TAG_DownloadOrNot));
	}

	@Test
	public void laterStartChecksTheVersionAndOpensTheStartScreen() {
		firstStart();
		File character = appFolder(AppConstant.TAG_Folder_Character);
		// A directory's modification time changes when an entry is created or removed in it, so an
		// unchanged time means no character file was written or deleted.
		long saved = character.lastModified();

		Activity again = follow(startApp());

		assertTrue(again instanceof Activity_Splash);
		assertEquals("nothing is downloaded again", saved, character.lastModified());
	}
}
