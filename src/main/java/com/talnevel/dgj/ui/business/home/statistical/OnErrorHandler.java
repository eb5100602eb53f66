/*
 * Error listener for the statistics request. It dismisses the loading dialog if the owning
 * callback showed one, then shows a short toast with the exception's toString text; a null
 * exception only dismisses the dialog. invoke casts its argument to ApiException and returns Unit.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import android.widget.Toast;

import kotlin.Unit;
import exception.ApiException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class OnErrorHandler extends Lambda implements Function1 {

    public final TerminalStatisticalCallback callback;

    public final void handleError(ApiException exception) {
        if (this.callback.showLoading) {
            this.callback.activity.dismissLoading();
        }

        if (exception != null) {
            Toast toast = Toast.makeText(this.callback.activity, exception.toString(), Toast.LENGTH_SHORT);
            toast.show();
        }


    }

    @Override
    public Object invoke(Object value) {
        this.handleError((ApiException)value);
        return Unit.INSTANCE;
    }

    public OnErrorHandler(TerminalStatisticalCallback callback) {
        super(1);
        this.callback = callback;
    }
}
