/*
 * Stateless Anko button callback that dismisses the dialog it receives. ShowNoticeDialogBuilder
 * uses its single INSTANCE for the confirm button, so one object serves every notice dialog.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DismissOnConfirm extends Lambda implements Function1 {
    public static final DismissOnConfirm INSTANCE = new DismissOnConfirm();

    @Override
    public Object invoke(Object o) {
        closeDialog((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public final void closeDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    public DismissOnConfirm() {
        super(1);
    }
}
