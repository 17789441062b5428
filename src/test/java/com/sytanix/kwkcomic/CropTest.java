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
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A picked or taken picture goes through the crop screen. */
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

	/**
	 * The media store, as the host has it: it scans a file into content://media/PATH (for an app that targets an
	 * old SDK, the framework hands a camera such a Uri in place of the app's file Uri) and opens that file.
	 */
	public static class Media extends Gallery {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media" + arg));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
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
		return crop(panel, picture);
	}

	/** Crops the picture on the crop screen that the panel started, and hands it back to the panel. */
	static String crop(Activity panel, File picture) {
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

	@Test
	public void cameraPictureGoesThroughTheCropScreenOntoThePanel() throws IOException {
		Robolectric.setupContentProvider(Media.class, "media");
		Android_tab_container editor = openEditorAsGuest(6);
		byte[] photo = Files.readAllBytes(appFolder(AppConstant.TAG_Folder_Character).listFiles()[0].toPath());
		for (int i = 0; i < 6; i++) {
			Activity panel = panel(editor, i);
			PanelEditTest.slider(panel, 0);
			PanelEditTest.pick(1);
			IntentForResult camera = shadowOf(panel).getNextStartedActivityForResult();
			assertEquals(100, camera.requestCode);
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			// The host's camera app writes its picture to the Uri it was given and answers OK, with no data.
			Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try (OutputStream out = context().getContentResolver().openOutputStream(output)) {
				out.write(photo);
			}
			File picture = new File(output.getPath());
			shadowOf(panel).receiveResult(camera.intent, Activity.RESULT_OK, null);
			idle();

			String cropped = crop(panel, picture);
			BitmapDrawable background = (BitmapDrawable) PanelEditTest.canvas(panel).getBackground();
			assertEquals("panel " + (i + 1), cropped, shadowOf(background.getBitmap()).getCreatedFromPath());
		}
	}
}
