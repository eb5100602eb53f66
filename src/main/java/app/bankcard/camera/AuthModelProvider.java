/*
 * Supplies the factory that the presenter's authModel lazy runs once, building an AgentAccountApi
 * bound to the activity given at construction.
 */
package app.bankcard.camera;

import app.service.AgentAccountApi;

import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AuthModelProvider extends Lambda<AgentAccountApi> implements Function0<AgentAccountApi> {

    public final AddDepositBankCardActivity activity;

    @Override
    @NotNull
    public final AgentAccountApi invoke() {
        return new AgentAccountApi(this.activity);
    }

    public AuthModelProvider(AddDepositBankCardActivity activity) {
        // super(0) declares zero parameters, matching Function0's no-argument invoke.
        super(0);
        this.activity = activity;
    }
}
