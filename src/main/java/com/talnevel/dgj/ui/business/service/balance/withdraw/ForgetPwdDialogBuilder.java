/*
 * Fills the alert that DepositWithdrawActivity.showRetryMessage shows after a rejected password:
 * the presenter's message as body, a forgotten-password button and a retype button. Anko's alert
 * calls invoke with its builder, and the two nested listeners act on the activity passed in at
 * construction, opening WithdrawalForgetPwdActivity or refreshing the activity's existing password
 * dialog.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.content.DialogInterface;

import com.talnevel.dgj.ui.account.password.WithdrawalForgetPwdActivity;
import com.talnevel.dgj.widget.WithdrawalPasswordDialog;

import org.jetbrains.anko.AlertBuilder;


import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.internals.AnkoInternals;

public final class ForgetPwdDialogBuilder extends Lambda implements Function1 {
    public final DepositWithdrawActivity activity;

    public final String message;

    @Override
    public Object invoke(Object o) {
        buildForgetPwdDialog((AlertBuilder) o);
        return Unit.INSTANCE;
    }

    public final void buildForgetPwdDialog(AlertBuilder dialogBuilder) {
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage(this.message);
        dialogBuilder.positiveButton("忘记密码?", new GoToForgetPwdListener());
        dialogBuilder.negativeButton("重输", new RetypePwdListener());
    }

    public ForgetPwdDialogBuilder(final String message, final DepositWithdrawActivity activity) {
        super(1);
        this.message = message;
        this.activity = activity;
    }

    private final class GoToForgetPwdListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            goToForgetPwd((DialogInterface) o);
            return Unit.INSTANCE;
        }

        public final void goToForgetPwd(DialogInterface dialogInterface) {
            dialogInterface.dismiss();
            // Started normally from the activity, so the withdrawal screen stays underneath and is
            // there again when the user comes back.
            AnkoInternals.internalStartActivity(activity, WithdrawalForgetPwdActivity.class, new Pair[0]);
        }

        GoToForgetPwdListener() {
            super(1);
        }
    }

    private final class RetypePwdListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            retypePwd((DialogInterface) o);
            return Unit.INSTANCE;
        }

        public final void retypePwd(DialogInterface dialogInterface) {
            dialogInterface.dismiss();

            // Reuses the activity's current password dialog, so the amount and listener set at
            // submit stay in place; if no dialog was ever created, only the alert closes.
            WithdrawalPasswordDialog dialog = DepositWithdrawActivity.getWithdrawalPwdDialog(activity);

            if (dialog != null) {
                dialog.refresh();
            }
        }

        RetypePwdListener() {
            super(1);
        }
    }
}
