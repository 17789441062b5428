/*
 * Runs the whole app as a single Robolectric test, from the manifest's launcher activity onward.
 * For each screen it polls the main looper until that activity starts another one or 30 seconds
 * pass. It then saves PNGs of the window and of any dialog still showing, and builds the next
 * activity. The run ends at the first screen that starts nothing in time. Native graphics mode
 * makes view drawing produce real pixels.
 */
package com.sytanix.kwkcomic.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app in its host. It launches the manifest's launcher activity, idles the main looper,
 * follows each activity that is started and writes a PNG of each screen under target/screens/.
 * The server stand-in must run first (see README). Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	/**
	 * This is the wait for each screen; a screen that starts nothing within it is treated as the
	 * last one.
	 */
	private static final long WAIT_MILLIS = 30000;

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create, start, resume and makes the activity visible, so its views are laid
		// out before drawing.
		Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
		int screen = 0;
		while (activity != null) {
			Intent next = null;
			long since = System.currentTimeMillis();
			// The loop uses wall-clock time and sleeps 50 ms between idles, which gives background
			// threads time to post their results to the main looper.
			while (next == null && System.currentTimeMillis() - since < WAIT_MILLIS) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
				Thread.sleep(50);
			}
			// The snapshot is taken after the wait, so it shows the screen at the moment it handed
			// over or timed out. Screens are numbered from 1.
			save(activity, ++screen);
			activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private static void save(Activity activity, int screen) throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		String name = screen + "-" + activity.getClass().getSimpleName();
		write(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
		// The latest dialog may belong to an earlier screen, so it is saved only if it is still
		// showing, for example as 1-Activity_Splash-dialog.png.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			write(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
		}
	}

	private static void write(View view, File file) throws Exception {
		// A view with zero width or height has not been laid out, and a zero-size bitmap cannot be
		// created, so no file is written for it.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
