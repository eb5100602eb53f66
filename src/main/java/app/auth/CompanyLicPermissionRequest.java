package app.auth;

import com.talnevel.dgj.ui.certification.AccountAuthenticationFourFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Requests the camera permission for the company licence photo again.
 */
public final class CompanyLicPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep the fragment alive; if the fragment has been
     * collected, proceed() does nothing.
     */
    public final WeakReference<AccountAuthenticationFourFragment> weakTarget;

    public CompanyLicPermissionRequest(AccountAuthenticationFourFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    /**
     * Asks again with the same array and code, so the result reaches the camera case in
     * onRequestPermissionsResult.
     */
    @Override
    public void proceed() {
        AccountAuthenticationFourFragment target = weakTarget.get();
        if (target == null) return;
        target.requestPermissions(CompanyLicPermissions.getCameraPermissions(), CompanyLicPermissions.getCameraRequestCode());
    }

    @Override
    public void cancel() {
    }
}
