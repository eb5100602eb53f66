package app.listener;

import layout.RefreshLayout;

/**
 * Callback for the success outcome. ResultListener pairs it with ErrorListener.
 */
public interface SuccessListener {
    void onSuccess( RefreshLayout refreshLayout);
}
