package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Issue 7 (J16, and the gallery paths of J5 and J6): a gallery pick goes through the crop screen. */
public class CropTest extends AppTestBase {

	/** The gallery's media provider, as the host has it: the "_data" of content://gallery/PATH is PATH. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks the picture in the panel's gallery cell, crops it on the crop screen and hands it back. */
	static String pickAndCrop(Activity panel, int slider, File picture) {
		PanelEditTest.slider(panel, slider);
		PanelEditTest.pick(0);
		IntentForResult gallery = shadowOf(panel).getNextStartedActivityForResult();
		assertEquals(300, gallery.requestCode);
		shadowOf(panel).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery" + picture.getPath())));
		idle();

		IntentForResult crop = shadowOf(panel).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		assertEquals(MainActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(picture.getPath(), crop.intent.getStringExtra("Path"));
		MainActivity screen = Robolectric.buildActivity(MainActivity.class, crop.intent).setup().get();
		screen.findViewById(R.id.Button_crop).performClick();
		idle();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String cropped = shadowOf(screen).getResultIntent().getStringExtra("Path");
		assertTrue("the crop screen wrote the picture", new File(cropped).isFile());
		shadowOf(panel).receiveResult(crop.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
		return cropped;
	}

	@Test
	public void galleryPickGoesThroughTheCropScreenOntoThePanel() {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		Android_tab_container editor = openEditorAsGuest(6);
		File picture = appFolder(AppConstant.TAG_Folder_Character).listFiles()[0];
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			String cropped = pickAndCrop(panel, 0, picture);
			BitmapDrawable background = (BitmapDrawable) PanelEditTest.canvas(panel).getBackground();
			assertEquals("panel " + (i + 1), cropped, shadowOf(background.getBitmap()).getCreatedFromPath());

			int before = PanelEditTest.canvas(panel).getChildCount();
			pickAndCrop(panel, 1, picture);
			assertEquals("panel " + (i + 1), before + 1, PanelEditTest.canvas(panel).getChildCount());
			assertEquals("", PanelEditTest.lastItem(panel).getTag());
		}
	}
}
