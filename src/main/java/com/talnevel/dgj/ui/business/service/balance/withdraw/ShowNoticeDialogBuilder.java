/*
 * Fills the notice alert that DepositWithdrawActivity shows when the loaded account type and
 * invoke status are both "0". It sets a fixed title, the server's remark as the message and a
 * single confirm button using the shared DismissOnConfirm; showNoticeDialog never passes a null
 * message.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import org.jetbrains.anko.AlertBuilder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowNoticeDialogBuilder extends Lambda implements Function1 {

    public final String message;

    @Override
    public Object invoke(Object o) {
        buildNoticeDialog((AlertBuilder) o);
        return Unit.INSTANCE;
    }

    public final void buildNoticeDialog(AlertBuilder dialogBuilder) {
        dialogBuilder.setTitle("注意");
        dialogBuilder.setMessage(this.message);
        dialogBuilder.positiveButton("确定", DismissOnConfirm.INSTANCE);
    }

    public ShowNoticeDialogBuilder(final String message) {
        super(1);
        this.message = message;
    }
}
