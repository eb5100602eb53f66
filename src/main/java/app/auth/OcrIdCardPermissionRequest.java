package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationTwoFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Requests the camera permission for the ID card OCR again.
 */
public final class OcrIdCardPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep the fragment alive; if the fragment has been
     * collected, proceed() does nothing.
     */
    public final WeakReference<AccountAuthenticationTwoFragment> weakTarget;

    public OcrIdCardPermissionRequest(AccountAuthenticationTwoFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    /**
     * Asks again with the same array and code 3, so the result relaunches the camera when granted.
     */
    @Override
    public void proceed() {
        AccountAuthenticationTwoFragment target = weakTarget.get();
        if (target == null) return;
        target.requestPermissions(OcrIdCardPermissions.getOcrIdCardPermissions(), OcrIdCardPermissions.getOcrIdCardRequestCode());
    }

    @Override
    public void cancel() {
    }
}
