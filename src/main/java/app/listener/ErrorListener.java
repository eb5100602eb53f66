/*
 * Single callback that is handed the RefreshLayout on error.
 */
package app.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
public interface ErrorListener {
    void onError( RefreshLayout refreshLayout);
}
