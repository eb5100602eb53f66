/*
 * Lets a permission rationale dialog request storage permission again for an
 * InvitationJoinActivity, holding the activity only weakly so a pending callback does not keep it
 * alive.
 */
package app.invitation.share;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

public final class SaveAlbumPermissionCallback implements PermissionRequest {

    public final WeakReference<InvitationJoinActivity> weakTarget;

    /**
     * 重新申请权限的函数 再次进行一次权限请求的时候调用
     **/
    @Override
    public void proceed() {
        // If the activity has already been collected, proceed does nothing.
        InvitationJoinActivity activity = this.weakTarget.get();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "weakTarget.get() ?: return");
            // Requests again with the rationale code, whose result StoragePermissions routes to
            // showSaveAlbumDialog when granted.
            ActivityCompat.requestPermissions(activity,
                    StoragePermissions.getStoragePermissions(),
                    StoragePermissions.getSaveAlbumRationaleRequestCode());
        }
    }

    /**
     * 用户拒绝再次申请：不做处理
     **/
    @Override
    public void cancel() {
    }

    public SaveAlbumPermissionCallback(InvitationJoinActivity target) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        this.weakTarget = new WeakReference<InvitationJoinActivity>(target);
    }


}
