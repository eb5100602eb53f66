/*
 * Gates the ID card OCR camera behind the camera permission. The check method launches the camera,
 * shows a rationale dialog backed by OcrIdCardPermissionRequest, or asks the system with code 3.
 * onRequestPermissionsResult completes the flow when the answer comes back.
 */
package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationTwoFragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission handling for the ID card OCR.
 */
public final class OcrIdCardPermissions {
    public static final String[] ocrIdCardPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * Code 3 must match the switch case in onRequestPermissionsResult, because other codes are
     * ignored there.
     */
    public static final int ocrIdCardRequestCode = 3;

    /**
     * If granted, the camera launches at once. Otherwise the rationale chooses between the dialog and
     * asking the system immediately.
     */
    public static final void ocrIdCardWithPermissionCheck(AccountAuthenticationTwoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), ocrIdCardPermissions)) {
            target.launchCamera();
        } else {
            // Only the first entry is checked, since the array holds just the camera permission.
            if (target.shouldShowRequestPermissionRationale(ocrIdCardPermissions[0])) {
                target.showPermissionDialog(new OcrIdCardPermissionRequest(target));
            } else {
                target.requestPermissions(ocrIdCardPermissions, ocrIdCardRequestCode);
            }
        }
    }

    /**
     * The fragment must forward its permission result here. A grant launches the camera and a
     * denial shows a toast.
     */
    public static final void onRequestPermissionsResult(AccountAuthenticationTwoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case ocrIdCardRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.launchCamera();
                } else {
                    target.showPermissionDeniedToast();
                }
                break;
            default:
                break;
        }
    }

    public static final String[] getOcrIdCardPermissions() {
        return ocrIdCardPermissions;
    }

    public static final int getOcrIdCardRequestCode() {
        return ocrIdCardRequestCode;
    }
}
