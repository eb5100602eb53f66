package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationFourFragment;

import n8.c_2;

/**
 * Camera permission handling for taking the company licence photo.
 */
public final class CompanyLicPermissions {
    public static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * Must match the case label in onRequestPermissionsResult; a result carrying any other code is
     * ignored.
     */
    public static final int cameraRequestCode = 0;

    /**
     * If c_2.c passes, the camera opens at once. Otherwise c_2.f chooses between showing the
     * dialog and asking the system right away.
     */
    public static final void companyLicTakeWithPermissionCheck(AccountAuthenticationFourFragment target) {
        if (c_2.c(target.getActivity(), cameraPermissions)) {
            target.openCamera();
        } else {
            if (c_2.f(target, cameraPermissions)) {
                target.showPermissionDialog(new CompanyLicPermissionRequest(target));
            } else {
                target.requestPermissions(cameraPermissions, cameraRequestCode);
            }
        }
    }

    /**
     * A grant opens the camera and a denial shows a toast; other codes fall through untouched.
     */
    public static final void onRequestPermissionsResult(AccountAuthenticationFourFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                if (c_2.g(grantResults)) {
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
