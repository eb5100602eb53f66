/*
 * requestPermission and handlePermissionResult are the two halves of one round trip. The first
 * either shares at once, lets the activity show its rationale with a StorageRequest it can proceed
 * or cancel, or asks the system with REQUEST_CODE. The activity then forwards the system's answer
 * to the second, which ignores any other request code. StorageRequest holds the activity only
 * weakly, so the pending request does not keep it reachable, and it does nothing once the activity
 * is gone.
 */
package permission;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.business.user.PowerAttorneyActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission for sharing the power-of-attorney image: shares at once when granted, shows
 * the rationale when asked for, else requests it; a refusal shows the denied toast.
 */
public final class PermissionHelper {

    /**
     * The activity must pass this same code on to handlePermissionResult; an answer with any other
     * code returns early there.
     */
    public static final int REQUEST_CODE = 13;

    /**
     * The whole array is checked and requested, but only PERMISSIONS[0] decides whether the
     * rationale is shown.
     */
    public static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private PermissionHelper() {
    }

    public static void requestPermission(PowerAttorneyActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.shareWebPage();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSIONS[0])) {
            activity.showPermissionRationale(new StorageRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void handlePermissionResult(PowerAttorneyActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.shareWebPage();
        } else {
            activity.showPermissionDeniedToast();
        }
    }

    private static final class StorageRequest implements PermissionRequest {
        private final WeakReference<PowerAttorneyActivity> activityRef;

        StorageRequest(PowerAttorneyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            // The activity may have been destroyed while the rationale was showing; then proceed
            // does nothing.
            PowerAttorneyActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
            }
        }

        @Override
        public void cancel() {
            // The same null check as proceed: with the activity gone, a cancel shows no toast.
            PowerAttorneyActivity activity = activityRef.get();
            if (activity != null) {
                activity.showPermissionDeniedToast();
            }
        }
    }
}
