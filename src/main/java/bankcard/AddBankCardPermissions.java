/*
 * Runs the camera-permission flow for the add-bank-card screen. scanBankCardWithPermissionCheck
 * opens the camera at once if CAMERA is already granted. Otherwise it either shows a rationale
 * with a ScanCardPermissionRequest or asks the system with REQUEST_CAMERA. The activity must pass
 * its permission results to onRequestPermissionsResult, which opens the camera on a grant or
 * reports the denial.
 */
package bankcard;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionUtils;

/**
 * 添加银行卡权限申请
 */
public final class AddBankCardPermissions {
    public static final String[] CAMERA_PERMISSIONS = new String[] {android.Manifest.permission.CAMERA};
    /**
     * The same code is sent with every request and matched on the result, so changing it here
     * keeps both sides in step.
     */
    public static final int REQUEST_CAMERA = 4;

    public static final String[] getCAMERA_PERMISSIONS() {
        return CAMERA_PERMISSIONS;
    }

    public static final int getREQUEST_CAMERA() {
        return REQUEST_CAMERA;
    }

    /**
     * 授权结果
     */
    public static final void onRequestPermissionsResult(AddBankCardActivity activity, int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$onRequestPermissionsResult");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Results for any other request code are ignored, so the activity can route all its
        // results here.
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                activity.openCamera();
            } else {
                activity.showCameraPermissionDenied();
            }
        }
    }

    public static final void scanBankCardWithPermissionCheck(AddBankCardActivity $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$scanBankCardWithPermissionCheck");
        String[] permissions = AddBankCardPermissions.CAMERA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions($receiver, Arrays.copyOf(permissions, permissions.length))) {
            $receiver.openCamera();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale($receiver, permissions[0])) {
            ScanCardPermissionRequest request = new ScanCardPermissionRequest($receiver);
            $receiver.showPermissionRationale(request);
        } else {
            ActivityCompat.requestPermissions($receiver, permissions, AddBankCardPermissions.REQUEST_CAMERA);
        }

    }
}
