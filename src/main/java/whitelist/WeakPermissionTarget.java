/*
 * Lets the camera rationale resume the permission request without holding the activity strongly.
 * proceed requests the camera permission with CameraPermissionHelper's code, so the answer returns
 * through its onRequestPermissionsResult; it does nothing once the activity has been collected.
 */
package whitelist;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.whitelist.MerchantsInformationActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

public final class WeakPermissionTarget implements PermissionRequest {
    public final WeakReference<MerchantsInformationActivity> weakTarget;

    @Override
    public void proceed() {
        MerchantsInformationActivity target = weakTarget.get();
        if (target != null) {
            ActivityCompat.requestPermissions(target, CameraPermissionHelper.getCameraPermissions(), CameraPermissionHelper.getCameraRequestCode());
        }
    }

    // Nothing to do on cancel.
    public void cancel() {
    }

    public WeakPermissionTarget(MerchantsInformationActivity target) {
        this.weakTarget = new WeakReference<>(target);
    }
}
