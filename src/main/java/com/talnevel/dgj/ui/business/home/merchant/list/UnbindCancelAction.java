/*
 * A stateless action, shared as a single INSTANCE, passed as the negative button of the unbind
 * dialog in BasicInformationActivity.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
// The cancel button of the unbind dialog does nothing beyond closing it
public final class UnbindCancelAction extends Lambda implements Function1 {
    public static final UnbindCancelAction INSTANCE = new UnbindCancelAction();

    @Override
    public Object invoke(Object o) {
        // Casts the argument to DialogInterface and returns Unit, as Function1 requires.
        onCancel((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public UnbindCancelAction() {
        super(1);
    }

    public final void onCancel(DialogInterface dialogInterface) {
        // The only work is to reject a null dialog.
        Intrinsics.checkParameterIsNotNull(dialogInterface, "it");
    }
}
