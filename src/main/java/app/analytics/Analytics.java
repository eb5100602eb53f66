/*
 * Static analytics entry points: getInstance returns the one shared recorder whatever application
 * is passed, and isEnabled reports false for every context.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

public final class Analytics {
	@SuppressWarnings("unused")
	public static EventRecorder getInstance(Application app) {
		return EventRecorder.instance;
	}

	@SuppressWarnings("unused")
	public static boolean isEnabled(Context context) {
		return false;
	}
}
