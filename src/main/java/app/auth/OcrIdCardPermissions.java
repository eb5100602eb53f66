package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationTwoFragment;

import n8.c_2;

/**
 * Camera permission handling for the ID card OCR.
 */
public final class OcrIdCardPermissions {
    public static final String[] ocrIdCardPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * The switch below matches on this constant, so changing it here updates both the request and
     * the result handling.
     */
    public static final int ocrIdCardRequestCode = 3;

    /**
     * If c_2.c passes, the camera launches at once. Otherwise c_2.f chooses between the dialog and
     * asking the system immediately.
     */
    public static final void ocrIdCardWithPermissionCheck(AccountAuthenticationTwoFragment target) {
        if (c_2.c(target.getActivity(), ocrIdCardPermissions)) {
            target.launchCamera();
        } else {
            if (c_2.f(target, ocrIdCardPermissions)) {
                target.showPermissionDialog(new OcrIdCardPermissionRequest(target));
            } else {
                target.requestPermissions(ocrIdCardPermissions, ocrIdCardRequestCode);
            }
        }
    }

    /**
     * A grant relaunches the camera and a denial shows a toast; any other request code is ignored.
     */
    public static final void onRequestPermissionsResult(AccountAuthenticationTwoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case ocrIdCardRequestCode:
                if (c_2.g(grantResults)) {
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
