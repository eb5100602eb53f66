/*
 * Fills an AlertBuilder with the storage-permission rationale: a title, a message and one
 * acknowledge button that calls proceed on the held PermissionRequest, so the paused request goes
 * on. The dialog is made non-cancelable, so the pending request is not left unanswered by a back
 * press or outside tap.
 */
package com.talnevel.dgj.ui.business.user;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertBuilder;

import permissions.dispatcher.PermissionRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PermissionRationaleAction extends Lambda implements Function1 {
   /**
    * Request captured at construction and resumed from the button callback.
    */
   public final PermissionRequest request;

   @Override
   public Object invoke(Object arg) {
      this.configureRationaleDialog((AlertBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void configureRationaleDialog(AlertBuilder<? extends DialogInterface> builder) {
      final Function1 acknowledge = (Function1)(new Function1() {
         @Override
         public Object invoke(Object arg) {
            this.acknowledgeRationale((DialogInterface)arg);
            return Unit.INSTANCE;
         }

         public final void acknowledgeRationale(DialogInterface it) {
            request.proceed();
         }
      });
      builder.setTitle("温馨提示");
      builder.setMessage("请提供文件读写权限以便我们进行图片分享");
      builder.positiveButton("我知道了", acknowledge);
      // Without this the user could dismiss the dialog and never reach proceed.
      builder.setCancelable(false);
   }

   public PermissionRationaleAction(PermissionRequest request) {
      super(1);
      this.request = request;
   }
}
