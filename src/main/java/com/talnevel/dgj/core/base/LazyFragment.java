/*
 * Puts off building a fragment's content until the page is first visible. onCreateView always
 * returns an empty full-size FrameLayout, and createContent later runs onCreateViewLazy, whose
 * setContentView call swaps the real view into that frame. setUserVisibleHint starts the deferred
 * creation and sends the invisible callback. onDestroyView resets all state, so the content is
 * built again the next time the view is created, and findViewById searches only the content view.
 */
package com.talnevel.dgj.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 懒加载 Fragment：参数 intent_boolean_lazyLoad 为 true（默认）时，页面第一次对用户可见才创建内容
 * （onCreateViewLazy）；内容由 setContentView 给出。是 RxLifecycle 的 LifecycleProvider。
 */
public abstract class LazyFragment extends RxFragment {
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    private FrameLayout container;
    private View contentView;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;
    private boolean created;

    /**
     * 创建内容：在其中调用 setContentView
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * 内容销毁
     */
    protected void onDestroyViewLazy() {
    }

    /**
     * 页面变为不可见
     */
    protected void onPageInvisible() {
    }

    public void setContentView(int layoutId) {
        // Uses the inflater and container saved by onCreateView, so it works only after
        // onCreateView has run.
        setContentView(inflater.inflate(layoutId, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * 内容已创建
     */
    public boolean isInitialized() {
        return created;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        container = new FrameLayout(inflater.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments();
        // Lazy loading is on unless arguments exist and set the flag to false; for example, no
        // arguments at all gives lazy = true.
        boolean lazy = args == null || args.getBoolean(INTENT_BOOLEAN_LAZYLOAD, true);
        // A visibility hint can arrive before the view exists, so this covers a page that is
        // already visible when its view is created.
        if (!lazy || getUserVisibleHint()) {
            createContent();
        }
        return container;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // container != null ignores hints that arrive before onCreateView, and !created stops a
        // second visible hint from creating the content twice.
        if (isVisibleToUser && container != null && !created) {
            createContent();
        } else if (!isVisibleToUser && created) {
            onPageInvisible();
        }
    }

    private void createContent() {
        // Set before the callback, so a visible hint raised during onCreateViewLazy does not start
        // creation again.
        created = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) {
            onDestroyViewLazy();
        }
        // Cleared together with the views, so the next onCreateView starts from the not-created
        // state and builds lazily again.
        created = false;
        contentView = null;
        container = null;
    }
}
