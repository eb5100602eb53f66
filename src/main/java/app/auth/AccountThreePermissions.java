/*
 * Gates two camera actions of the bank-card fragment behind the camera permission. Each check
 * method either opens the matching camera, shows a rationale dialog whose request object can ask
 * again later, or asks the system directly. The system's answer comes back through
 * onRequestPermissionsResult, where the request code decides which camera to open.
 */
package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationThreeFragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission handling for scanning the bank card and uploading the licence image.
 */
public final class AccountThreePermissions {
    /**
     * Both arrays name the same single permission, so only the request codes tell the two flows
     * apart when the result returns.
     */
    public static final String[] scanBankCardPermissions = new String[]{"android.permission.CAMERA"};

    public static final String[] uploadLicPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * Codes 1 and 2 must stay distinct and match the switch cases in onRequestPermissionsResult,
     * or a grant would open the wrong camera or be ignored.
     */
    public static final int scanBankCardRequestCode = 1;

    public static final int uploadLicRequestCode = 2;

    /**
     * If granted, the front camera opens directly. Otherwise the rationale chooses between the dialog
     * and an immediate system request with code 1.
     */
    public static final void scanBankCardWithPermissionCheck(AccountAuthenticationThreeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), scanBankCardPermissions)) {
            target.openBankCardFrontCamera();
        } else {
            // Only the first entry is checked, which covers the whole array because it holds one
            // permission.
            if (target.shouldShowRequestPermissionRationale(scanBankCardPermissions[0])) {
                target.showCameraPermissionDialog(new ScanBankCardPermissionRequest(target));
            } else {
                target.requestPermissions(scanBankCardPermissions, scanBankCardRequestCode);
            }
        }
    }

    /**
     * Same three-way choice as the scan flow, but a grant opens the back camera and a direct
     * request uses code 2.
     */
    public static final void uploadLicImageWithPermissionCheck(AccountAuthenticationThreeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), uploadLicPermissions)) {
            target.openBankCardBackCamera();
        } else {
            if (target.shouldShowRequestPermissionRationale(uploadLicPermissions[0])) {
                target.showCameraPermissionDialog(new UploadLicPermissionRequest(target));
            } else {
                target.requestPermissions(uploadLicPermissions, uploadLicRequestCode);
            }
        }
    }

    /**
     * The fragment must forward its permission result here. Code 1 resumes the front camera and
     * code 2 the back camera. Any other code falls to default and does nothing.
     */
    public static final void onRequestPermissionsResult(AccountAuthenticationThreeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case scanBankCardRequestCode:
                // Any denied entry makes verifyPermissions fail, so the denial message shows
                // instead of the camera.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openBankCardFrontCamera();
                } else {
                    target.showCameraPermissionDenied();
                }
                break;
            case uploadLicRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openBankCardBackCamera();
                } else {
                    target.showCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request objects read these getters when a dialog's proceed() asks the system again, so
     * they re-ask with the same permission and code.
     */
    public static final String[] getScanBankCardPermissions() {
        return scanBankCardPermissions;
    }

    public static final String[] getUploadLicPermissions() {
        return uploadLicPermissions;
    }

    public static final int getScanBankCardRequestCode() {
        return scanBankCardRequestCode;
    }

    public static final int getUploadLicRequestCode() {
        return uploadLicRequestCode;
    }
}
