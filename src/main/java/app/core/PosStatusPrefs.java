/*
 * Stores one string setting under the key "ElectricOrBigPosStatus" in SpUtils' default preferences
 * file. The static methods forward to a single companion object. getStatus uses the application
 * instance as its context, so it needs none from the caller, while saveStatus takes one.
 */
package app.core;

import android.content.Context;

import com.talnevel.dgj.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PosStatusPrefs {
    static {
        // This static block comes first in the class, so the key is set before the companion
        // exists or any method reads it.
        statusKey = "ElectricOrBigPosStatus";
    }

    public static final class PosStatusCompanion {
        public final String getStatusKey() {
            return PosStatusPrefs.getStatusKey();
        }

        public final String readStatus(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            String defStatus = "";
            // If nothing has been saved, the "" default comes back. Because the default is a
            // String, SpUtils uses getString and the cast holds.
            String any = (String) SpUtils.getDefaultPreference(context, getStatusKey(), defStatus);
            return any;
        }

        public final String getStatus() {
            Context context = App.getInstance();
            return readStatus(context);
        }

        public final void saveStatus(Context context, String status) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            SpUtils.putDefaultPreference(context, getStatusKey(), status);
        }

        public PosStatusCompanion() {
        }

        public  PosStatusCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final PosStatusPrefs.PosStatusCompanion companion = new PosStatusCompanion(null);
    public static String statusKey;

    // The selected policy id, read and written the way the performance screens call it.
    public static String getStatus() {
        return companion.getStatus();
    }

    public static void saveStatus(Context context, String status) {
        companion.saveStatus(context, status);
    }

    public static final  String getStatusKey() {
        return PosStatusPrefs.statusKey;
    }

}
