/*
 * Receives a refresh layout together with its previous and new RefreshState.
 */
package app.listener;

import app.refresh.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
public interface ConnectListener {
    void onConnect( RefreshLayout refreshLayout,  RefreshState lastState, RefreshState newstate);
}
