/*
 * Checks and requests write-external-storage permission before the invitation screen saves to the
 * album, and routes the permission result back to the activity. saveAlbumWithPermission opens the
 * save dialog directly, shows a rationale dialog backed by SaveAlbumPermissionCallback, or issues
 * the system request. handleSaveAlbumPermissionResult must be called from the activity's
 * permission result callback so the outcome reaches it.
 */
package app.invitation.share;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionUtils;

public final class StoragePermissions {
    /**
     * The two request codes tell the result paths apart; the handler compares the incoming code
     * against both.
     */
    public static final int saveAlbumRequestCode = 8;
    public static final int saveAlbumRationaleRequestCode = 9;

    public static final String[] getStoragePermissions() {
        return StoragePermissions.storagePermissions;
    }

    public static final int getSaveAlbumRationaleRequestCode() {
        return StoragePermissions.saveAlbumRationaleRequestCode;
    }

    public static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 处理存储权限回调事件
     *
     * @param $this$onRequestPermissionsResult 调用该回调的Activity
     * @param grantResults                     权限的申请结果
     */
    public static final void handleSaveAlbumPermissionResult(
            InvitationJoinActivity $this$onRequestPermissionsResult,
            int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull($this$onRequestPermissionsResult, "$this$onRequestPermissionsResult");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Code 8 leads to generating the share image when granted and code 9 to the save dialog;
        // any other code is ignored, and a denial on either shows the write-denied toast.
        if (requestCode == StoragePermissions.saveAlbumRequestCode) {
            // The grant results are checked as a whole, so one denied entry counts as denied.
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                $this$onRequestPermissionsResult.generateShareImage();
            } else {
                $this$onRequestPermissionsResult.showWriteDeniedToast();
            }
        } else if (requestCode == getSaveAlbumRationaleRequestCode()) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                $this$onRequestPermissionsResult.showSaveAlbumDialog();
            } else {
                $this$onRequestPermissionsResult.showWriteDeniedToast();
            }
        }

    }

    /**
     * 具有权限检查的保存相册
     **/
    public static final void saveAlbumWithPermission(
            InvitationJoinActivity $this$saveAlbumWithPermissionCheck) {
        Intrinsics.checkParameterIsNotNull($this$saveAlbumWithPermissionCheck, "$this$saveAlbumWithPermissionCheck");
        String[] permissions = storagePermissions;
        // Already granted goes straight to the dialog; if a rationale is due, the warning dialog's
        // callback requests later; otherwise the request goes out now.
        if (PermissionUtils.hasSelfPermissions($this$saveAlbumWithPermissionCheck,
                Arrays.copyOf(permissions, permissions.length))) {
            $this$saveAlbumWithPermissionCheck.showSaveAlbumDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale($this$saveAlbumWithPermissionCheck,
                Arrays.copyOf(permissions, permissions.length))) {
            $this$saveAlbumWithPermissionCheck.showPermissionWarningDialog(
                    new SaveAlbumPermissionCallback($this$saveAlbumWithPermissionCheck));
        } else {
            // Uses the rationale code, so a grant here lands in the showSaveAlbumDialog branch of
            // the result handler.
            ActivityCompat.requestPermissions($this$saveAlbumWithPermissionCheck,
                    permissions, getSaveAlbumRationaleRequestCode());
        }

    }

}
