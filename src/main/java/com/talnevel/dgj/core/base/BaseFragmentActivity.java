/*
 * Activity base that holds one presenter set through setPresenter; after the platform's own
 * onDestroy it calls the presenter's onDestroy once, then drops the reference so the call cannot
 * repeat.
 */
package com.talnevel.dgj.core.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import presenter.BasePresenter;

/**
 * FragmentActivity 版的界面基类：把生命周期转给 presenter
 */
public abstract class BaseFragmentActivity extends RxFragmentActivity {
    private BasePresenter<?, ?> presenter;

    public void setPresenter(BasePresenter<?, ?> presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
