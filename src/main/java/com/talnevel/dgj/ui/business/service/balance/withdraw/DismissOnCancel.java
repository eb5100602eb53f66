/*
 * Stateless Anko button callback that dismisses the dialog it receives. SetPwdDialogBuilder uses
 * its single INSTANCE for the cancel button, so no new listener is created per dialog.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DismissOnCancel extends Lambda implements Function1 {
    public static final DismissOnCancel INSTANCE = new DismissOnCancel();

    @Override
    public Object invoke(Object o) {
        dismissDialog((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    public DismissOnCancel() {
        super(1);
    }
}
