/*
 * Single callback that is handed the RefreshLayout on success.
 */
package app.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
public interface SuccessListener {
    void onSuccess( RefreshLayout refreshLayout);
}
