/*
 * Lets the rationale UI on the add-card screen continue to the system camera prompt. It holds the
 * activity weakly and does nothing once the activity has been collected.
 */
package bankcard;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionRequest;

public final class ScanCardPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a request kept by the rationale UI does not keep the activity alive.
     */
    public final WeakReference<AddBankCardActivity> weakTarget;

    public ScanCardPermissionRequest(AddBankCardActivity target) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        AddBankCardActivity target = this.weakTarget.get();
        if (target != null) {
            Intrinsics.checkExpressionValueIsNotNull(target, "weakTarget.get() ?: return");
            // Uses the same permission array and request code as AddBankCardPermissions, so the
            // answer reaches its onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, AddBankCardPermissions.getCAMERA_PERMISSIONS(), AddBankCardPermissions.getREQUEST_CAMERA());
        }

    }

    @Override
    public void cancel() {
    }
}
