package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationTwoFragment;

import java.lang.ref.WeakReference;

import n8.b_2;

/**
 * Requests the camera permission for the ID card OCR again.
 */
public final class OcrIdCardPermissionRequest implements b_2 {
    /**
     * Held weakly so a pending dialog does not keep the fragment alive; if the fragment has been
     * collected, a() does nothing.
     */
    public final WeakReference<AccountAuthenticationTwoFragment> weakTarget;

    public OcrIdCardPermissionRequest(AccountAuthenticationTwoFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    /**
     * Asks again with the same array and code 3, so the result relaunches the camera when granted.
     */
    @Override
    public void a() {
        AccountAuthenticationTwoFragment target = weakTarget.get();
        if (target == null) return;
        target.requestPermissions(OcrIdCardPermissions.getOcrIdCardPermissions(), OcrIdCardPermissions.getOcrIdCardRequestCode());
    }
}
