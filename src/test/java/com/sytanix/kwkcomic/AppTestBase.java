package com.sytanix.kwkcomic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import kwkserver.KwkServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in its host against the server stand-in, started once on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static KwkServer server;
	protected static File serverState;

	@Before
	public void pointAppAtServer() throws Exception {
		if (server == null) {
			serverState = new File("target/server-state/" + System.nanoTime());
			server = KwkServer.start(0, serverState);
			contentAsStream();
		}
		AppConstant.TAG_BaseUrl = "http://localhost:" + server.port() + "/kwk/";
	}

	/**
	 * Host's part: on Android, URL.getContent() of an http URL is the response stream whatever its type (the panels
	 * cast it to InputStream); the JDK answers an image producer for image/png. The factory can be set once per JVM.
	 */
	private static void contentAsStream() {
		try {
			URLConnection.setContentHandlerFactory(mime -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set by an earlier sandbox of this JVM
		}
	}

	/** Waits until the AsyncTasks queued so far (the app's downloads run one after another) are done. */
	protected static void waitForBackgroundTasks() {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		waitUntil("the app's background tasks", () -> done.getCount() == 0);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, while the app's background tasks run. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			idle();
		}
	}

	/** Waits for the next activity that the given one starts, and builds it as the host does. */
	protected static Activity follow(Activity from) {
		Intent[] next = new Intent[1];
		waitUntil("an activity started by " + from.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return launch(next[0]);
	}

	@SuppressWarnings("unchecked")
	protected static Activity launch(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the launcher activity of the manifest, as the host does. */
	protected static Activity startApp() {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertNotNull("the manifest names a launcher activity", intent);
		return launch(intent);
	}

	/** First start: the splash downloads the kit art and opens the start screen. */
	protected static Activity_Splash firstStart() {
		Activity_Splash start = (Activity_Splash) follow(startApp());
		waitForBackgroundTasks();
		return start;
	}

	protected static File appFolder(String folder) {
		return new File(context().getFilesDir(), AppConstant.TAG_KWKComic + File.separator + folder);
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks a view of the latest dialog. */
	protected static void clickInDialog(int id) {
		latestDialog().findViewById(id).performClick();
		idle();
	}

	/** Whether the dialog shows, with the given part of custom_alert visible. */
	protected static boolean shows(Dialog dialog, int part) {
		View view = dialog == null ? null : dialog.findViewById(part);
		return view != null && dialog.isShowing() && view.getVisibility() == View.VISIBLE;
	}

	protected static boolean isLoginDialog(Dialog dialog) {
		return shows(dialog, R.id.ril_lay_login);
	}

	/** Types the email and password into the latest (login) dialog and taps its login button. */
	protected static void logIn(String email, String password) {
		Dialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.edt_login_username)).setText(email);
		((EditText) dialog.findViewById(R.id.edt_login_password)).setText(password);
		clickInDialog(R.id.img_btn_login);
	}

	/** On the start screen's login dialog, logs in as the user with fandoms and waits for the panel dialog. */
	protected static void logInOnStartScreen() {
		logIn("hero@example.com", "comic123");
		waitUntil("the panel dialog", () -> shows(latestDialog(), R.id.list_splash));
	}

	/** On the start screen's panel dialog, chooses "N - ..." and starts the editor. */
	protected static Android_tab_container choosePanels(Activity_Splash start, int panels) {
		ListView list = (ListView) latestDialog().findViewById(R.id.list_splash);
		list.setItemChecked(panels - 1, true);
		clickInDialog(R.id.img_btn_start);
		return (Android_tab_container) follow(start);
	}

	/** First start, skip the login as a guest, open the editor with the given number of panels. */
	protected static Android_tab_container openEditorAsGuest(int panels) {
		Activity_Splash start = firstStart();
		clickInDialog(R.id.txt_skip_login);
		return choosePanels(start, panels);
	}

	/** Shows tab n (0-based) and returns the panel activity the tab hosts. */
	protected static Activity panel(Android_tab_container editor, int n) {
		Android_tab_container.tabHost.setCurrentTab(n);
		idle();
		return editor.getLocalActivityManager().getActivity("Panel " + (n + 1));
	}
}
