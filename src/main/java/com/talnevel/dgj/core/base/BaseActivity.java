/*
 * Sets the layout from getLayoutId() in onCreate and forwards each lifecycle callback to an
 * optional presenter, always after the framework's own super call. onDestroy forwards once and
 * then drops the presenter.
 */
package com.talnevel.dgj.core.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import presenter.BasePresenter;

/**
 * 界面基类：设置 getLayoutId() 的布局，把生命周期转给 presenter；是 RxLifecycle 的 LifecycleProvider，
 * 界面关闭时结束其中的请求
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private BasePresenter<?, ?> presenter;

    public abstract int getLayoutId();

    /**
     * The screens look up views of their own layout, so Kotlin callers take the result as non-null.
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * To receive onCreate, the presenter must be set before this class's onCreate runs, for
     * example before a subclass calls super.onCreate. If it is set later in onCreate, the first
     * call it gets is onStart.
     */
    public void setPresenter(BasePresenter<?, ?> presenter) {
        this.presenter = presenter;
    }

    /**
     * Adds or clears FLAG_FULLSCREEN on the window, which hides or shows the status bar.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout exists once a subclass's super.onCreate returns, so views can be looked up
        // right after that call.
        setContentView(getLayoutId());
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            // The presenter writes into the same Bundle after the framework has stored the view
            // state.
            presenter.onSaveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
