/*
 * Runs the camera permission flow for the bank card scanning activity. A scan request does one of
 * three things: it opens the camera at once, shows a rationale dialog, or asks the system for the
 * permission under request code 5. A result passed to onCameraPermissionResult opens the camera if
 * granted and shows a denial toast otherwise.
 */
package app.bankcard.camera;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionUtils;

public final class BankCardScanPermissionKt {
   public static final int CAMERA_REQUEST_CODE = 5;
   public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

   public static final void scanBankCardWithPermissionCheck(AddDepositBankCardActivity $this$scanBankCardWithPermissionCheck) {
      Intrinsics.checkParameterIsNotNull($this$scanBankCardWithPermissionCheck, "$this$scanBankCardWithPermissionCheck");
      String[] permissions = CAMERA_PERMISSIONS;
      // This is checked first, so a user who already granted the camera never sees a dialog.
      if(PermissionUtils.hasSelfPermissions($this$scanBankCardWithPermissionCheck, Arrays.copyOf(permissions, permissions.length))) {
         $this$scanBankCardWithPermissionCheck.startBankCardCamera();
      } else if(ActivityCompat.shouldShowRequestPermissionRationale($this$scanBankCardWithPermissionCheck, permissions[0])) {
         // The dialog gets a request object whose proceed repeats the system request with the same
         // code, so its result lands in the same handler.
         $this$scanBankCardWithPermissionCheck.showPermissionDialog(new CameraPermissionRequest($this$scanBankCardWithPermissionCheck));
      } else {
         ActivityCompat.requestPermissions($this$scanBankCardWithPermissionCheck, permissions, CAMERA_REQUEST_CODE);
      }

   }

   public static final void onCameraPermissionResult(AddDepositBankCardActivity $this$onRequestPermissionsResult, int requestCode, int[] grantResults) {
      Intrinsics.checkParameterIsNotNull($this$onRequestPermissionsResult, "$this$onRequestPermissionsResult");
      Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
      // Results under any other request code are ignored, and verifyPermissions treats an empty
      // result array as denied.
      if(requestCode == CAMERA_REQUEST_CODE) {
         if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            $this$onRequestPermissionsResult.startBankCardCamera();
         } else {
            $this$onRequestPermissionsResult.showPermissionDeniedToast();
         }
      }

   }

   public static final String[] getCameraPermissions() {
      return CAMERA_PERMISSIONS;
   }

   public static final int getCameraRequestCode() {
      return CAMERA_REQUEST_CODE;
   }
}
