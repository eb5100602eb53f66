/*
 * Start listener for the statistics request. When the owning callback's showLoading is true it
 * shows the activity's default loading dialog with a null message, and otherwise it does nothing.
 * invoke casts its argument to Disposable and returns Unit.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class OnStartHandler extends Lambda implements Function1 {

    public final TerminalStatisticalCallback callback;

    public final void handleStart(Disposable event) {
        if (this.callback.showLoading) {
            UenBaseActivity.showLoadingDefault(this.callback.activity, (String)null, 1, (Object)null);
        }


    }

    @Override
    public Object invoke(Object value) {
        this.handleStart((Disposable)value);
        return Unit.INSTANCE;
    }

    public OnStartHandler(TerminalStatisticalCallback callback) {
        super(1);
        this.callback = callback;
    }
}
