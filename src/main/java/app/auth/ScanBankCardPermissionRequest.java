package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationThreeFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Requests the camera permission for scanning the bank card again.
 */
public final class ScanBankCardPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep the fragment alive; if the fragment has been
     * collected, proceed() returns without asking.
     */
    public final WeakReference<AccountAuthenticationThreeFragment> weakTarget;

    public ScanBankCardPermissionRequest(AccountAuthenticationThreeFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    /**
     * Asks again with the scan array and code 1, so the result reopens the front camera when
     * granted.
     */
    @Override
    public void proceed() {
        AccountAuthenticationThreeFragment target = weakTarget.get();
        if (target == null) return;
        target.requestPermissions(AccountThreePermissions.getScanBankCardPermissions(), AccountThreePermissions.getScanBankCardRequestCode());
    }

    @Override
    public void cancel() {
    }
}
