/*
 * Gates the fragment's licence-photo camera behind the camera permission. The check method opens
 * the camera, shows a rationale dialog backed by CompanyLicPermissionRequest, or asks the system
 * with code 0. onRequestPermissionsResult finishes the flow when the answer arrives.
 */
package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationFourFragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission handling for taking the company licence photo.
 */
public final class CompanyLicPermissions {
    public static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * Code 0 must match the switch case in onRequestPermissionsResult, because any other code is
     * ignored there.
     */
    public static final int cameraRequestCode = 0;

    /**
     * If granted, the camera opens at once. Otherwise the rationale chooses between showing the
     * dialog and asking the system right away.
     */
    public static final void companyLicTakeWithPermissionCheck(AccountAuthenticationFourFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), cameraPermissions)) {
            target.openCamera();
        } else {
            // Only the first entry is checked, since the array holds just the camera permission.
            if (target.shouldShowRequestPermissionRationale(cameraPermissions[0])) {
                target.showPermissionDialog(new CompanyLicPermissionRequest(target));
            } else {
                target.requestPermissions(cameraPermissions, cameraRequestCode);
            }
        }
    }

    /**
     * The fragment must forward its permission result here. A grant opens the camera and a denial
     * shows a toast.
     */
    public static final void onRequestPermissionsResult(AccountAuthenticationFourFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    target.showCameraDeniedToast();
                }
                break;
            default:
                break;
        }
    }

    public static final String[] getCameraPermissions() {
        return cameraPermissions;
    }

    public static final int getCameraRequestCode() {
        return cameraRequestCode;
    }
}
