/*
 * Gates the live face photo step of MerchantsInformationActivity behind the camera permission.
 * showLiveFaceIdAuthPicWithPermissionCheck either shows the step at once, asks the activity to
 * explain the request through a WeakPermissionTarget, or requests the permission. The activity
 * must forward its permission result to onRequestPermissionsResult so the shared request code
 * routes the answer back here.
 */
package whitelist;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.whitelist.MerchantsInformationActivity;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission handling for MerchantsInformationActivity.
 */
public final class CameraPermissionHelper {
    /**
     * Used by both request paths, here and in WeakPermissionTarget; the result handler reacts only
     * to this value.
     */
    public static final int CAMERA_REQUEST_CODE = 11;

    public static final String[] CAMERA_PERMISSIONS = new String[] {"android.permission.CAMERA"};

    public static final String[] getCameraPermissions() {
        return CAMERA_PERMISSIONS;
    }

    public static final int getCameraRequestCode() {
        return CAMERA_REQUEST_CODE;
    }

    /**
     * Grant results for any other request code are ignored. For this code, if any entry is not
     * granted, the activity gets onCameraDenied instead of the face photo step.
     */
    public static final void onRequestPermissionsResult(MerchantsInformationActivity $receiver, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case CAMERA_REQUEST_CODE:
                // The array is copied before it is passed as the varargs argument.
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    $receiver.showLiveFaceIdAuthPic();
                } else {
                    $receiver.onCameraDenied();
                }
            default:
        }
    }

    public static final void showLiveFaceIdAuthPicWithPermissionCheck(MerchantsInformationActivity $receiver) {
        String[] permissions = CAMERA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions($receiver, Arrays.copyOf(permissions, permissions.length))) {
            $receiver.showLiveFaceIdAuthPic();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale($receiver, permissions[0])) {
            $receiver.showRationaleForCamera(new WeakPermissionTarget($receiver));
        } else {
            ActivityCompat.requestPermissions($receiver, permissions, CAMERA_REQUEST_CODE);
        }

    }
}
