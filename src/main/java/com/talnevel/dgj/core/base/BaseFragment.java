/*
 * Base fragment whose view comes from a subclass calling setRootView inside initView, which
 * onCreateView runs just before returning that view. It extends RxFragment so it can act as a
 * lifecycle provider, and it holds at most one presenter, which it tears down when the fragment is
 * destroyed.
 */
package com.talnevel.dgj.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import presenter.BasePresenter;

/**
 * Fragment 基类：initView 中给出 rootView；是 RxLifecycle 的 LifecycleProvider
 */
public abstract class BaseFragment extends RxFragment {
    private View rootView;
    private BasePresenter<?, ?> presenter;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setPresenter(BasePresenter<?, ?> presenter) {
        this.presenter = presenter;
    }

    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If initView never calls setRootView, rootView stays null and the fragment shows no view.
        initView(savedInstanceState);
        return rootView;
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
