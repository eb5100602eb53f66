/*
 * Supplies the factory behind the presenter's withdrawalModel lazy, building the service that adds
 * the deposit card from the stored activity.
 */
package app.bankcard.camera;

import app.service.WithdrawalServiceImpl;

import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class WithdrawalModelProvider extends Lambda<WithdrawalServiceImpl> implements Function0<WithdrawalServiceImpl> {
    public final AddDepositBankCardActivity activity;

    @Override
    @NotNull
    public final WithdrawalServiceImpl invoke() {
        // A fresh instance per call; the presenter's lazy wrapper makes sure it is invoked only
        // once.
        return new WithdrawalServiceImpl(this.activity);
    }

    public WithdrawalModelProvider(AddDepositBankCardActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

}
