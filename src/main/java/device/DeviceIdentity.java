/*
 * Returns Settings.Secure.ANDROID_ID, read on every call through the App instance's content
 * resolver; the value is not cached.
 */
package device;

import android.provider.Settings;

import com.talnevel.dgj.App;

/**
 * The id of this device (Android's ANDROID_ID), answered to the push server's device-id request.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
