package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationThreeFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Requests the camera permission for uploading the licence image again.
 */
public final class UploadLicPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep the fragment alive; if the fragment has been
     * collected, proceed() returns without asking.
     */
    public final WeakReference<AccountAuthenticationThreeFragment> weakTarget;

    public UploadLicPermissionRequest(AccountAuthenticationThreeFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    /**
     * Asks again with the upload array and code 2, so the result reopens the back camera when
     * granted.
     */
    @Override
    public void proceed() {
        AccountAuthenticationThreeFragment target = weakTarget.get();
        if (target == null) return;
        target.requestPermissions(AccountThreePermissions.getUploadLicPermissions(), AccountThreePermissions.getUploadLicRequestCode());
    }

    @Override
    public void cancel() {
    }
}
