/*
 * Places items through the slider in each of the six panels of a guest editor and then works them
 * through their own child buttons. place() opens the drawer, taps a slider row and a picker cell,
 * and returns the group that was appended to the canvas; the child index constants then pick its
 * buttons out of that group. Touches are sent as MotionEvents straight to a view and are followed
 * by idle(), so each step's posted work finishes before the next step.
 */
package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

/**
 * In each of the six panels: animation, customizable character, About us, and the
 * placed item's own buttons (move, resize, rotate, delete, effects).
 */
public class PanelItemsTest extends AppTestBase {

	// Rows of the slider (Array_of_select_action_txt).
	private static final int ROW_WIDGET = 3;
	/**
	 * Rows 6 to 8 are the last three of the slider's nine rows.
	 */
	private static final int ROW_ANIMATION = 6;
	private static final int ROW_CUSTOMIZABLE = 7;
	private static final int ROW_ABOUT_US = 8;

	// Children of a placed item's group, in the order getImageLayout adds them.
	private static final int DELETE = 0;
	/**
	 * Child 1 is a group whose first child is the picture itself.
	 */
	private static final int PICTURE = 1;
	private static final int RESIZE = 2;
	private static final int EFFECT = 3;
	private static final int TICK = 4;
	private static final int ROTATE = 5;

	// The host's display is 470 px high, the smallest size bucket of getImageLayout.
	private static final int ANIMATION_SIZE = 150;

	private static AbsoluteLayout canvas(Activity panel) {
		return (AbsoluteLayout) panel.findViewById(R.id.relative1);
	}

	/** Opens the panel's slider and taps the given row of actions. */
	private static void chooseAction(Activity panel, int row) {
		((SlidingDrawer) panel.findViewById(R.id.bottom)).open();
		// The drawer is opened before the row is clicked, as a user would have to open it.
		ListView list = (ListView) panel.findViewById(R.id.list_sliding);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
	}

	/** Taps a cell of the grid in the latest dialog. */
	private static void chooseCell(int cell) {
		// Uses the grid of the latest dialog, so the picker opened by chooseAction must still be
		// showing.
		GridView grid = (GridView) latestDialog().findViewById(R.id.grid_splash);
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		idle();
	}

	/** Picks an item from the slider row's picker and returns the group placed on the canvas. */
	private static AbsoluteLayout place(Activity panel, int row, int cell) {
		AbsoluteLayout canvas = canvas(panel);
		// The new item is appended, so it lands at index before; for example, with 3 children it
		// is child 3.
		int before = canvas.getChildCount();
		chooseAction(panel, row);
		chooseCell(cell);
		assertEquals("one item is placed", before + 1, canvas.getChildCount());
		return (AbsoluteLayout) canvas.getChildAt(before);
	}

	private static View picture(AbsoluteLayout item) {
		// Returns the picture inside the item's picture group.
		return ((AbsoluteLayout) item.getChildAt(PICTURE)).getChildAt(0);
	}

	private static Bitmap bitmapOf(ImageView view) {
		// The cast fails if the view's drawable is not a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static File onlyFile(String folder) {
		File[] files = appFolder(folder).listFiles();
		// The folder must hold exactly one file, so the test knows which file was used.
		assertEquals(folder + " holds one item", 1, files.length);
		return files[0];
	}

	/** A touch at (x, y) in the view's own coordinates, handed to the view as the window does. */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and the event time are both now, and the meta state is 0, giving a
		// single-pointer event.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool once the view has handled it.
		event.recycle();
		idle();
	}

	private static void longPress(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Moves the main looper's clock past the long-press timeout, plus 100 ms, so the pending
		// long-press runs before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	private static void drag(View view, float fromX, float fromY, float toX, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		// One MOVE straight to the end point, so the handlers see the whole offset in a single
		// step.
		touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void animationPlaysTheDownloadedGifOnEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);
		File gif = onlyFile(AppConstant.TAG_Folder_AnimationGIF);

		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			AbsoluteLayout item = place(panel, ROW_ANIMATION, 0);

			assertEquals("AnimG", item.getTag());
			View view = picture(item);
			assertTrue("panel " + (i + 1) + " plays the GIF in a SampleView", view instanceof SampleView);
			assertTrue(view.isShown());
			// 150 px is the size the bucket for a 470 px high display gives.
			assertEquals(ANIMATION_SIZE, view.getWidth());
			assertEquals(ANIMATION_SIZE, view.getHeight());

			// The host cannot decode a Movie; the SampleView then draws the GIF's first frame,
			// read from the downloaded file, over its whole size.
			Bitmap screen = Bitmap.createBitmap(ANIMATION_SIZE, ANIMATION_SIZE, Bitmap.Config.ARGB_8888);
			Canvas drawn = new Canvas(screen);
			view.draw(drawn);
			// The shadow canvas records each draw as text; here that text must name a bitmap of
			// the GIF file's byte length drawn 150 by 150 at the origin.
			assertTrue(shadowOf(drawn).getDescription(), shadowOf(drawn).getDescription().contains(
					"Bitmap for " + gif.length() + " bytes at (0,0) with height=" + ANIMATION_SIZE
							+ " and width=" + ANIMATION_SIZE));
		}
	}

	@Test
	public void customizableCharacterIsPlacedOnEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);
		// Decodes the only customizable file, to compare its size and one pixel with what is
		// shown.
		Bitmap expected = BitmapFactory.decodeFile(onlyFile(AppConstant.TAG_Folder_Customizable_Character).getPath());

		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			chooseAction(panel, ROW_CUSTOMIZABLE);
			// The picker's title must be the customizable character string, which shows that row 7
			// opened the right picker.
			assertEquals(context().getString(R.string.customizable_char),
					((TextView) latestDialog().findViewById(R.id.txt_enter_panel)).getText().toString());
			chooseCell(0);

			AbsoluteLayout item = (AbsoluteLayout) canvas(panel).getChildAt(canvas(panel).getChildCount() - 1);
			assertEquals("S", item.getTag());
			ImageView view = (ImageView) picture(item);
			assertTrue("panel " + (i + 1) + " shows the character", view.isShown());
			Bitmap shown = bitmapOf(view);
			assertEquals(expected.getWidth(), shown.getWidth());
			assertEquals(expected.getHeight(), shown.getHeight());
			// A single pixel is sampled at (48, 48), so both bitmaps must be at least 49 by 49.
			assertEquals("panel " + (i + 1) + " shows the customizable character", expected.getPixel(48, 48),
					shown.getPixel(48, 48));
		}
	}

	@Test
	public void aboutUsShowsTheServersTextOnEveryPanel() throws Exception {
		Android_tab_container editor = openEditorAsGuest(6);
		// The expected text is read from the server's data file, relative to the working
		// directory, and trimmed.
		String text = new String(Files.readAllBytes(new File("stubs/server/data/aboutus.html").toPath()),
				StandardCharsets.UTF_8).trim();

		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			// The earlier dialog is kept, so the wait only ends once a new dialog holding the web
			// view has appeared.
			Dialog before = latestDialog();
			chooseAction(panel, ROW_ABOUT_US);
			waitUntil("the About us dialog of panel " + (i + 1), () -> latestDialog() != before
					&& latestDialog().findViewById(R.id.webVideo) != null);

			Dialog about = latestDialog();
			assertTrue(about.isShowing());
			WebView web = (WebView) about.findViewById(R.id.webVideo);
			assertTrue(web.isShown());
			// The server's text must appear in the data last loaded into the WebView.
			assertTrue(shadowOf(web).getLastLoadData().data.contains(text));
			about.findViewById(R.id.img_btn_cancel).performClick();
			idle();
			assertFalse(about.isShowing());
		}
	}

	@Test
	public void placedItemMovesResizesRotatesAndIsDeletedOnEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);

		for (int i = 0; i < 6; i++) {
			String on = "panel " + (i + 1) + ": ";
			Activity panel = panel(editor, i);
			AbsoluteLayout item = place(panel, ROW_WIDGET, 0);
			View image = picture(item);
			// A newly placed item starts at the canvas origin.
			assertEquals(0, item.getLeft());
			assertEquals(0, item.getTop());

			// Move: drag the picture by (40, 50).
			drag(image, 80, 80, 120, 130);
			// Dragging from (80, 80) to (120, 130) moves the item by (40, 50).
			assertEquals(on + "moved right", 40, item.getLeft());
			assertEquals(on + "moved down", 50, item.getTop());
			// A drag that would take the picture past the panel's right edge is refused.
			drag(image, 80, 80, 80 + canvas(panel).getWidth(), 80);
			// The refused drag leaves the item where the first drag put it.
			assertEquals(on + "kept inside", 40, item.getLeft());

			// Rotate: the rotate button turns the item by the finger's sweep around a centre at
			// twice the picture's size, here a quarter turn.
			float c = 2 * image.getWidth();
			// Both points are 100 px from the centre (c, c), one to the right of it and one above
			// it, in the rotate button's coordinates.
			drag(item.getChildAt(ROTATE), c + 100, c, c, c - 100);
			assertEquals(on + "rotated", 90f, item.getRotation(), 0.01f);

			// Resize: dragging the resize button down and right grows the picture by 10 px.
			int width = image.getWidth();
			int height = image.getHeight();
			// A 20 px drag on each axis grows the picture by 10 px on each axis.
			drag(item.getChildAt(RESIZE), 10, 10, 30, 30);
			assertEquals(on + "wider", width + 10, image.getWidth());
			assertEquals(on + "taller", height + 10, image.getHeight());
			// and up and left shrinks it again.
			drag(item.getChildAt(RESIZE), 30, 30, 10, 10);
			// Only the width is checked after the shrink.
			assertEquals(on + "narrower", width, image.getWidth());

			// Delete: the close button asks first; "No" keeps the item, "Yes" removes it.
			item.getChildAt(DELETE).performClick();
			idle();
			((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertSame(on + "kept", canvas(panel), item.getParent());
			item.getChildAt(DELETE).performClick();
			idle();
			AlertDialog confirm = (AlertDialog) latestDialog();
			assertTrue(confirm.isShowing());
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// After "Yes", the item no longer has a parent, because it was removed from the
			// canvas.
			assertNull(on + "deleted", item.getParent());
		}
	}

	@Test
	public void resizingAnAnimationRescalesTheGifOnEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);
		File gif = onlyFile(AppConstant.TAG_Folder_AnimationGIF);

		for (int i = 0; i < 6; i++) {
			AbsoluteLayout item = place(panel(editor, i), ROW_ANIMATION, 0);
			View view = picture(item);

			drag(item.getChildAt(RESIZE), 10, 10, 30, 30);

			// 150 + 10 = 160 px after the same 20 px resize drag.
			int size = ANIMATION_SIZE + 10;
			assertEquals("panel " + (i + 1) + ": the animation grew", size, view.getWidth());
			assertEquals(size, view.getHeight());
			Canvas drawn = new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
			view.draw(drawn);
			// The redraw must draw the GIF's frame at the new 160 px size.
			assertTrue(shadowOf(drawn).getDescription(), shadowOf(drawn).getDescription().contains(
					"Bitmap for " + gif.length() + " bytes at (0,0) with height=" + size + " and width=" + size));
		}
	}

	@Test
	public void tickFixesAPlacedItemAndALongPressFreesItOnEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);

		for (int i = 0; i < 6; i++) {
			String on = "panel " + (i + 1) + ": ";
			AbsoluteLayout item = place(panel(editor, i), ROW_WIDGET, 0);
			View image = picture(item);

			// The tick hides all five handle buttons; only the picture stays shown.
			item.getChildAt(TICK).performClick();
			idle();
			for (int handle : new int[] { DELETE, RESIZE, EFFECT, TICK, ROTATE }) {
				assertFalse(on + "handle " + handle + " hidden", item.getChildAt(handle).isShown());
			}
			drag(image, 80, 80, 120, 130);
			// A fixed item ignores the same drag that moved a free item by 40.
			assertEquals(on + "a fixed item stays", 0, item.getLeft());

			// A long press on the picture shows the handles again and frees the item to move.
			longPress(image, 80, 80);
			for (int handle : new int[] { DELETE, RESIZE, EFFECT, TICK, ROTATE }) {
				assertTrue(on + "handle " + handle + " shown", item.getChildAt(handle).isShown());
			}
			drag(image, 80, 80, 120, 130);
			assertEquals(on + "a freed item moves", 40, item.getLeft());
		}
	}

	@Test
	public void chosenEffectReplacesThePlacedPictureOnEveryPanel() {
		Android_tab_container editor = openEditorAsGuest(6);

		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			AbsoluteLayout item = place(panel, ROW_WIDGET, 0);
			ImageView image = (ImageView) picture(item);
			Bitmap before = bitmapOf(image);

			// The placing dialog is kept, so the wait ends only when a different dialog with a
			// grid is showing.
			Dialog placing = latestDialog();
			item.getChildAt(EFFECT).performClick();
			waitUntil("the effects of panel " + (i + 1), () -> latestDialog() != placing
					&& latestDialog().isShowing() && latestDialog().findViewById(R.id.grid_splash) != null);
			Dialog effects = latestDialog();
			assertEquals(context().getString(R.string.select_effect),
					((TextView) effects.findViewById(R.id.txt_enter_panel)).getText().toString());
			GridView grid = (GridView) effects.findViewById(R.id.grid_splash);
			// The effects grid offers five cells.
			assertEquals(5, grid.getAdapter().getCount());

			// Cell 1 is the grayscale version of the item.
			Bitmap offered = bitmapOf((ImageView) grid.getAdapter().getView(1, null, grid)
					.findViewById(R.id.select_action_img));
			chooseCell(1);

			assertFalse(effects.isShowing());
			Bitmap shown = bitmapOf(image);
			assertNotSame(before, shown);
			assertSame("panel " + (i + 1) + " shows the chosen effect", offered, shown);
			// The shadow bitmap's description shows that it was drawn with a colour matrix filter.
			assertTrue(shadowOf(shown).getDescription().contains("with ColorMatrixColorFilter"));
		}
	}
}
