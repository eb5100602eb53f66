/*
 * Dialog-button callback that takes the clicked DialogInterface, does nothing with it and returns
 * Unit, shared through the single INSTANCE.
 */
package com.talnevel.dgj.ui.business.user;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DismissNoOpAction extends Lambda implements Function1 {
   public static final DismissNoOpAction INSTANCE = new DismissNoOpAction();

   @Override
   public Object invoke(Object arg) {
      this.onDialogClick((DialogInterface)arg);
      return Unit.INSTANCE;
   }

   public final void onDialogClick(DialogInterface it) {
   }

   public DismissNoOpAction() {
      // An arity of 1 matches the single DialogInterface argument of Function1.
      super(1);
   }
}
