/*
 * Shows a short toast using the application instance as its context, so code can call it without
 * holding an activity.
 */
package util;

import android.widget.Toast;

import com.talnevel.dgj.App;

/**
 * A short toast from the application context, for code that has no screen at hand.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
