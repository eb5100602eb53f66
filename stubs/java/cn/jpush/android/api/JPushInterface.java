// Stand-in for the JPush client SDK (not served): the app only initialises it and reports opened
// notifications; there is no push server here, so nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean debugMode;
    private static boolean initialised;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
    }

    /**
     * Does nothing in this stub, unlike JPush, which reports the opened notification to its
     * service.
     */
    public static void reportNotificationOpened(Context context, String messageId) {
    }
}
