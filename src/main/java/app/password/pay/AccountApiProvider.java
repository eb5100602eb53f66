/*
 * Zero-argument lazy initializer that captures an activity and builds a new AccountApiImpl from it
 * on each invoke. The presenter's lazy holder runs it only once.
 */
package app.password.pay;

import app.service.AccountApiImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountApiProvider extends Lambda<AccountApiImpl> implements Function0<AccountApiImpl> {

    @Override
    public final AccountApiImpl invoke() {
        return new AccountApiImpl(this.$activity);
    }

    public AccountApiProvider(UenBaseActivity activity) {
        super(0);
        this.$activity = activity;
    }

    public final UenBaseActivity $activity;
}
