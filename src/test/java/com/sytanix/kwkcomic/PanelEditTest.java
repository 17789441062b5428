/*
 * Drives each slider action in all six panels of an editor opened as a guest, through helpers that
 * click slider rows and picker cells and then run the main looper. Picker cell numbers include
 * each picker's leading cells, so every test adds the index of a downloaded file to that offset.
 * The checks read what the action leaves on the panel's canvas (its background, its last child and
 * that child's tag and children) and the panel's static media player.
 */
package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ImageView;

import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The slider's actions, each run in all six panels of a 6-panel editor. */
public class PanelEditTest extends AppTestBase {

	/** Clicks a row of the panel's slider (the action list in the SlidingDrawer). */
	static void slider(Activity panel, int row) {
		// The row is the position in the slider's adapter.
		clickItem((AbsListView) panel.findViewById(R.id.list_sliding), row);
	}

	/** Clicks a cell of the picker dialog's grid. */
	static void pick(int cell) {
		// Always acts on the grid of the most recent dialog, so the slider row that opens the
		// picker must be clicked first.
		clickItem((AbsListView) latestDialog().findViewById(R.id.grid_splash), cell);
	}

	static void clickItem(AbsListView list, int position) {
		// getView builds a real row view from the adapter, so the item click listener gets a
		// non-null view as it would on a real tap.
		View item = list.getAdapter().getView(position, null, list);
		list.performItemClick(item, position, position);
		// Runs the work the click posted to the main looper before the test reads the result.
		idle();
	}

	/** The panel's canvas, on which items are placed. */
	static AbsoluteLayout canvas(Activity panel) {
		return (AbsoluteLayout) panel.findViewById(R.id.relative1);
	}

	/** The item last placed on the panel's canvas. */
	static ViewGroup lastItem(Activity panel) {
		AbsoluteLayout canvas = canvas(panel);
		// The last child is the item added most recently; on an empty canvas the index is -1 and
		// the result is null.
		return (ViewGroup) canvas.getChildAt(canvas.getChildCount() - 1);
	}

	/** The downloaded files of an art folder, in the order the picker lists them. */
	static File[] art(String folder) {
		// listFiles gives null when the folder does not exist.
		return appFolder(folder).listFiles();
	}

	/** Index of the first free item (in no kit) among the files. */
	static int free(File[] files) {
		// Returns the position of the first name containing "_KitID0_"; for example,
		// [Castle_KitID5_…, Meadow_KitID0_…] gives 1.
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().contains("_KitID0_")) {
				return i;
			}
		}
		// No free file fails the test and lists the files that were searched.
		throw new AssertionError("no free item in " + Arrays.toString(files));
	}

	/** The view under root whose background is the given colour. */
	static View withColour(View root, int colour) {
		// Searches depth first and checks the root before its children, so the outermost matching
		// view is returned.
		if (root.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) root.getBackground()).getColor() == colour) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withColour(group.getChildAt(i), colour);
				if (found != null) {
					return found;
				}
			}
		}
		// null means no view in this subtree has a ColorDrawable of that exact colour.
		return null;
	}

	static MediaPlayer player(Activity panel) throws ReflectiveOperationException {
		// The field is static, so get(null) reads it; it is looked up on the panel's runtime
		// class, so each panel activity must expose a public media_player.
		return (MediaPlayer) panel.getClass().getField("media_player").get(null);
	}

	@Test
	public void backgroundFromSwatchAndFromDownloadedArt() {
		Android_tab_container editor = openEditorAsGuest(6);
		// Item 2 of the colour array; picking cell 2 must give exactly this colour.
		int aqua = context().getResources().getIntArray(R.array.Array_of_grid_item)[2];
		File[] backgrounds = art(AppConstant.TAG_Folder_Background);
		int meadow = free(backgrounds);
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			String which = "panel " + (i + 1);
			slider(panel, 0);
			pick(2);
			assertEquals(which, aqua, ((ColorDrawable) canvas(panel).getBackground()).getColor());

			// The downloaded backgrounds follow gallery, camera and the 7 swatches.
			slider(panel, 0);
			// For example, if the free background is file 0, its cell is 9.
			pick(9 + meadow);
			BitmapDrawable background = (BitmapDrawable) canvas(panel).getBackground();
			// The shadow bitmap keeps the path it was decoded from, which shows that the picked
			// file is the one drawn.
			assertEquals(which, backgrounds[meadow].getPath(), shadowOf(background.getBitmap()).getCreatedFromPath());
		}
	}

	@Test
	public void characterFromDownloadedArtIsPlacedOnTheCanvas() {
		Android_tab_container editor = openEditorAsGuest(6);
		// The first free character file; with index 3 it sits in cell 5.
		int hero = free(art(AppConstant.TAG_Folder_Character));
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			int before = canvas(panel).getChildCount();
			// The characters follow the gallery and camera cells.
			slider(panel, 1);
			pick(2 + hero);
			assertEquals("panel " + (i + 1), before + 1, canvas(panel).getChildCount());
			ViewGroup item = lastItem(panel);
			// A placed picture item is tagged "S".
			assertEquals("S", item.getTag());
			// Child 1 of the item is a group whose first child is the image.
			ImageView image = (ImageView) ((ViewGroup) item.getChildAt(1)).getChildAt(0);
			assertTrue(image.getDrawable() instanceof BitmapDrawable);
		}
	}

	@Test
	public void downloadedSoundIsAddedAndItsButtonStopsAndPlaysIt() throws Exception {
		// The shadow player needs media info for a data source before it can prepare it, so every
		// source gets a 60-second duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Android_tab_container editor = openEditorAsGuest(6);
		// The first music file is expected to be the one in cell 1.
		File sound = art(AppConstant.TAG_Folder_Music)[0];
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			String which = "panel " + (i + 1);
			// The sounds follow the cell that picks an audio file.
			slider(panel, 2);
			pick(1);
			ViewGroup item = lastItem(panel);
			assertEquals(which, "Sound", item.getTag());
			View soundButton = item.getChildAt(2);
			// The sound button's tag holds the path of the file it plays.
			assertEquals(which, sound.getPath(), soundButton.getTag());
			assertTrue(which, player(panel).isPlaying());

			// Each click toggles playback: the first stops it and the second starts it again.
			soundButton.performClick();
			assertFalse(which, player(panel).isPlaying());
			soundButton.performClick();
			assertTrue(which, player(panel).isPlaying());
		}
	}

	@Test
	public void pickedSoundIsAddedAndItsButtonPlaysItAgainFromItsUri() throws Exception {
		Uri picked = Uri.parse("content://media/external/audio/media/12");
		// This registers media info for the content URI the picker returns, so the player can play
		// it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), picked), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Android_tab_container editor = openEditorAsGuest(6);
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			String which = "panel " + (i + 1);
			slider(panel, 2);
			pick(0);
			IntentForResult audio = shadowOf(panel).getNextStartedActivityForResult();
			// The audio pick is started for result with request code 400.
			assertEquals(which, 400, audio.requestCode);
			// The started intent carries an inner intent in EXTRA_INTENT, and that inner intent
			// asks for external audio media.
			Intent pick = audio.intent.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(which, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
			// Delivers RESULT_OK with the picked URI to the panel, as if the user had chosen a
			// track.
			shadowOf(panel).receiveResult(audio.intent, Activity.RESULT_OK, new Intent().setData(picked));
			idle();

			ViewGroup item = lastItem(panel);
			assertEquals(which, "Sound", item.getTag());
			assertTrue(which, player(panel).isPlaying());
			// The button's tag is no file here, so it plays the picked Uri again.
			View soundButton = item.getChildAt(2);
			soundButton.performClick();
			assertFalse(which, player(panel).isPlaying());
			soundButton.performClick();
			assertTrue(which, player(panel).isPlaying());
			// After the replay, the player's source is still the picked URI.
			assertEquals(which, DataSource.toDataSource(context(), picked), shadowOf(player(panel)).getDataSource());
		}
	}

	@Test
	public void widgetIsPlacedOnTheCanvas() {
		Android_tab_container editor = openEditorAsGuest(6);
		// The widget picker has no leading cells, so the file index is also the cell number.
		int star = free(art(AppConstant.TAG_Folder_Widget));
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			int before = canvas(panel).getChildCount();
			slider(panel, 3);
			// Cell star is the index of the free widget file.
			pick(star);
			assertEquals("panel " + (i + 1), before + 1, canvas(panel).getChildCount());
			assertEquals("S", lastItem(panel).getTag());
		}
	}

	@Test
	public void textBubbleTakesTextColourAndFont() {
		Android_tab_container editor = openEditorAsGuest(6);
		// The custom bubbles start right after the chat bubble files, so this count is their first
		// cell.
		int bubbles = art(AppConstant.TAG_Folder_ChatBubble).length;
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			String which = "panel " + (i + 1);
			slider(panel, 4);
			pick(0);
			ViewGroup bubble = lastItem(panel);
			assertEquals(which, "Text", bubble.getTag());
			// children: 1 the bubble image, 6 the text, 7 the colour button, 8 the font button
			EditText text = (EditText) bubble.getChildAt(6);
			View image = ((ViewGroup) bubble.getChildAt(1)).getChildAt(0);
			// Width before typing, compared with the width after the text is set.
			int width = image.getLayoutParams().width;
			text.setText("Hello");
			idle();
			assertTrue(which + ": the bubble grows with its text", image.getLayoutParams().width > width);

			bubble.getChildAt(7).performClick();
			idle();
			// Clicks the swatch whose background is opaque red; if no swatch has that colour, the
			// search returns null and the click throws.
			withColour(latestDialog().getWindow().getDecorView(), 0xFFFF0000).performClick();
			idle();
			assertEquals(which, 0xFFFF0000, text.getCurrentTextColor());

			bubble.getChildAt(8).performClick();
			idle();
			// The font picker is a fragment added under the tag "font_picker".
			FontPickerDialog picker = (FontPickerDialog) panel.getFragmentManager().findFragmentByTag("font_picker");
			AbsListView fonts = (AbsListView) picker.getView().findViewById(R.id.fontChoice);
			assertTrue(which + ": the host's system fonts are listed", fonts.getAdapter().getCount() > 0);
			Typeface before = text.getTypeface();
			clickItem(fonts, 0);
			// The picked font must be a file under the fonts folder of ANDROID_ROOT.
			assertTrue(which, picker.getSelectedFont().startsWith(new File(System.getenv("ANDROID_ROOT"), "fonts").getPath()));
			// Compared by reference: setting the picked font must replace the Typeface object.
			assertTrue(which + ": the picked font is set", text.getTypeface() != before);

			// The custom bubbles follow the chat bubbles; their font button opens the font list.
			slider(panel, 4);
			pick(bubbles);
			bubble = lastItem(panel);
			assertEquals(which, "TextCu", bubble.getTag());
			bubble.getChildAt(8).performClick();
			idle();
			// Row 3 of the custom bubble's font list is expected to apply the Amadeus.ttf asset.
			clickItem((AbsListView) latestDialog().findViewById(R.id.list_splash), 3);
			assertEquals(which, Typeface.createFromAsset(context().getAssets(), "Amadeus.ttf"),
					((EditText) bubble.getChildAt(6)).getTypeface());

			// Typing in the earlier bubble grows that bubble, not the one placed last.
			View last = ((ViewGroup) bubble.getChildAt(1)).getChildAt(0);
			int lastWidth = last.getLayoutParams().width;
			// image still belongs to the first bubble; its width is read again because the earlier
			// typing already grew it.
			width = image.getLayoutParams().width;
			text.setText("Hello again");
			idle();
			assertTrue(which + ": the edited bubble grows", image.getLayoutParams().width > width);
			assertEquals(which + ": the last bubble keeps its size", lastWidth, last.getLayoutParams().width);
		}
	}

	@Test
	public void captionFromTheSliderIsPlacedOnTheCanvas() {
		Android_tab_container editor = openEditorAsGuest(6);
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			int before = canvas(panel).getChildCount();
			slider(panel, 5);
			// Row 5 places a caption at once, without a picker.
			assertEquals("panel " + (i + 1), before + 1, canvas(panel).getChildCount());
			ViewGroup caption = lastItem(panel);
			assertEquals("TextC", caption.getTag());
			assertEquals("Enter caption", ((EditText) caption.getChildAt(6)).getHint().toString());
		}
	}
}
