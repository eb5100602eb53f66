package app.bankcard.camera;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

/**
 * Holds the activity weakly so a pending rationale dialog does not keep it alive. proceed() repeats the
 * camera request with the shared code.
 */
public final class CameraPermissionRequest implements PermissionRequest {

   public final WeakReference<AddDepositBankCardActivity> activityRef;

   @Override
   public void proceed() {
      // Does nothing if the activity has already been collected.
      AddDepositBankCardActivity activity = this.activityRef.get();
      if(activity != null) {
         ActivityCompat.requestPermissions(activity, BankCardScanPermissionKt.getCameraPermissions(), BankCardScanPermissionKt.getCameraRequestCode());
      }

   }

   public CameraPermissionRequest(AddDepositBankCardActivity target) {
      super();
      Intrinsics.checkParameterIsNotNull(target, "target");
      this.activityRef = new WeakReference<>(target);
   }

   @Override
   public void cancel() {
   }
}
