/*
 * Success listener for the statistics request. It dismisses the loading dialog when the owning
 * callback showed it, then passes a non-null result to the activity through applyStatistics; a
 * null result leaves the views unchanged. A null response object throws at once from the parameter
 * check, before the dialog is dismissed.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class OnSuccessHandler extends Lambda implements Function1{

    public final TerminalStatisticalCallback callback;

    public final void handleSuccess(CommonResponse<TerminalStatisticalResponse> resp) {
        Intrinsics.checkParameterIsNotNull(resp, "resp");
        if (this.callback.showLoading) {
            this.callback.activity.dismissLoading();
        }

        TerminalStatisticalResponse result = resp.getResult();
        if (result != null) {
            MachinesStatisticalActivity.applyStatistics(this.callback.activity, result);
        }


    }

    @Override
    public Object invoke(Object value) {
        this.handleSuccess((CommonResponse)value);
        return Unit.INSTANCE;
    }

    public OnSuccessHandler(TerminalStatisticalCallback callback) {
        super(1);
        this.callback = callback;
    }
}
