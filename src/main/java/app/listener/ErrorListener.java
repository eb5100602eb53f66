package app.listener;

import layout.RefreshLayout;

/**
 * Callback for the error outcome. ResultListener pairs it with SuccessListener.
 */
public interface ErrorListener {
    void onError( RefreshLayout refreshLayout);
}
