/*
 * Supplies the account API for the balance screen. invoke builds a new AccountApiImpl from the
 * stored activity, and BalancePresenter wraps this in a lazy so the API is built only on first
 * use.
 */
package app.balance;

import app.service.AccountApiImpl;
import com.talnevel.dgj.ui.business.service.balance.BalanceActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountModelProvider extends Lambda<AccountApiImpl> implements Function0<AccountApiImpl> {
    @Override
    public final AccountApiImpl invoke() {
        return new AccountApiImpl(activity);
    }

    public AccountModelProvider(BalanceActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final BalanceActivity activity;
}
