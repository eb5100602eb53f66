package com.talnevel.dgj.ui.business.home.statistical;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import p7.Unit;

import s6.RequestStartEvent;

import t7.Function1;

import u7.Lambda;

public final class OnStartHandler extends Lambda implements Function1 {

    public final TerminalStatisticalCallback callback;

    /**
     * Shows the default loading dialog only for requests that asked for it. The event content is
     * ignored.
     */
    public final void handleStart(RequestStartEvent event) {
        if (this.callback.showLoading) {
            UenBaseActivity.showLoading$default(this.callback.activity, (String)null, 1, (Object)null);
        }


    }

    @Override
    public Object invoke(Object value) {
        this.handleStart((RequestStartEvent)value);
        return Unit.INSTANCE;
    }

    public OnStartHandler(TerminalStatisticalCallback callback) {
        super(1);
        this.callback = callback;
    }
}
