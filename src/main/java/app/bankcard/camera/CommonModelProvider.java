/*
 * Supplies the factory behind the presenter's commonModel lazy, creating a BankRemote bound to the
 * stored add-card activity.
 */
package app.bankcard.camera;

import app.service.BankRemote;

import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CommonModelProvider extends Lambda<BankRemote> implements Function0<BankRemote> {

    public final AddDepositBankCardActivity activity;


    @Override
    @NotNull
    public final BankRemote invoke() {
        // Each call builds a new BankRemote; the presenter's lazy is what limits it to one.
        return new BankRemote(this.activity);
    }

    public CommonModelProvider(AddDepositBankCardActivity activity) {
        super(0);
        this.activity = activity;
    }

}
