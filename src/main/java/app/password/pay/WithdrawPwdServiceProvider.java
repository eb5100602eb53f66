/*
 * Lazy initializer that builds a WithdrawPwdService from the activity it captured. Each invoke
 * creates a new service, so the presenter wraps it in lazy to keep one instance.
 */
package app.password.pay;

import app.service.WithdrawPwdService;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawPwdServiceProvider extends Lambda<WithdrawPwdService> implements Function0<WithdrawPwdService> {

    @Override
    public final WithdrawPwdService invoke() {
        return new WithdrawPwdService(this.$activity);
    }

    public WithdrawPwdServiceProvider(UenBaseActivity activity) {
        super(0);
        this.$activity = activity;
    }

    public final UenBaseActivity $activity;
}
