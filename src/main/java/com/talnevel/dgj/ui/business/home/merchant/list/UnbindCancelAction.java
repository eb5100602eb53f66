package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.DialogInterface;

import p7.Unit;

import t7.Function1;

import u7.Intrinsics;
import u7.Lambda;

// The cancel button of the unbind dialog does nothing beyond closing it
public final class UnbindCancelAction extends Lambda implements Function1 {
    /**
     * One shared instance serves every unbind dialog, since the action holds no state.
     */
    public static final UnbindCancelAction INSTANCE = new UnbindCancelAction();

    @Override
    public Object invoke(Object o) {
        onCancel((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public UnbindCancelAction() {
        super(1);
    }

    /**
     * Nothing runs beyond the argument check.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.d(dialogInterface, "it");
    }
}
