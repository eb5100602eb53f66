/*
 * Configuration block passed to getTerminalStatistical; when it is invoked with a
 * CallbackDispatcher it registers the start, success and error handlers. Each handler holds this
 * object and reads its activity and showLoading fields, so all three handlers of one request agree
 * on whether a loading dialog is shown and dismissed. loadStatistics creates a new instance for
 * each request.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;

import kotlin.Unit;
import app.callback.CallbackDispatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class TerminalStatisticalCallback extends Lambda implements Function1 {

    public final MachinesStatisticalActivity activity;
    public final boolean showLoading;

    public final void configure(CallbackDispatcher<CommonResponse<TerminalStatisticalResponse>> dispatcher) {
        Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
        dispatcher.setStartListener(new OnStartHandler(this));
        dispatcher.setNextListener(new OnSuccessHandler(this));
        dispatcher.setErrorListener(new OnErrorHandler(this));


    }

    @Override
    public Object invoke(Object value) {
        this.configure((CallbackDispatcher)value);
        return Unit.INSTANCE;
    }

    public TerminalStatisticalCallback(MachinesStatisticalActivity activity, boolean showLoading) {
        super(1);
        this.activity = activity;
        this.showLoading = showLoading;
    }
}
