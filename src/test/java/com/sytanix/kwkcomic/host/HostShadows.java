/*
 * Robolectric shadows that let the editor's tab host embed one activity per tab. The four empty
 * shadows bind TabHost, TabSpec, TabActivity and ActivityGroup to Robolectric's plain view and
 * activity shadows. EmbeddedActivities takes over LocalActivityManager and keeps one
 * ActivityController per tab id together with the id of the current tab. Switching tabs goes
 * through startActivity, which pauses the previous tab and then either creates the requested one
 * or resumes it. Every lifecycle dispatch is a no-op, so embedded activities change state only
 * through startActivity.
 */
package com.sytanix.kwkcomic.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host glue: the part of the Android host that embeds the editor's panels in their tabs.
 * Robolectric's own shadows fake TabHost, TabActivity and ActivityGroup; the blank shadows below
 * let the framework's code run, and LocalActivityManager builds each tab's activity once.
 */
public final class HostShadows {

	private HostShadows() {
	}

	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}

	@Implements(TabActivity.class)
	public static class FrameworkTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class FrameworkActivityGroup extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class EmbeddedActivities {
		/**
		 * Keyed by tab id in insertion order; each entry is created once and never removed.
		 */
		private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
		/**
		 * This stays null until the first startActivity, and until then getCurrentActivity returns
		 * null.
		 */
		private String currentId;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> controller = started.get(id);
			// The previous tab is paused only when the id changes; starting the same id again
			// pauses nothing.
			if (currentId != null && !currentId.equals(id)) {
				started.get(currentId).pause();
			}
			if (controller == null) {
				// A first visit runs create, start, postCreate and resume. For example, switching
				// A, B, A creates B, then pauses B and resumes the existing A, so A keeps its
				// state and the new intent is ignored.
				controller = Robolectric.buildActivity(activityClass(intent), intent)
						.create().start().postCreate(null).resume();
				started.put(id, controller);
			} else if (!id.equals(currentId)) {
				controller.resume();
			}
			currentId = id;
			// The host uses this window as the tab's content.
			return controller.get().getWindow();
		}

		@SuppressWarnings("unchecked")
		private static Class<? extends Activity> activityClass(Intent intent) {
			try {
				// The intent must name an explicit component. A missing class is rethrown
				// unchecked because startActivity cannot declare ClassNotFoundException.
				return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return currentId == null ? null : started.get(currentId).get();
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> controller = started.get(id);
			return controller == null ? null : controller.get();
		}

		/**
		 * Empty: the host's own lifecycle never reaches the embedded activities.
		 */
		@Implementation
		protected void dispatchCreate(android.os.Bundle state) {
		}

		@Implementation
		protected android.os.Bundle saveInstanceState() {
			// No state is saved for embedded activities, so nothing is restored for them.
			return null;
		}

		@Implementation
		protected void dispatchResume() {
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
		}

		@Implementation
		protected void dispatchStop() {
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
		}
	}
}
