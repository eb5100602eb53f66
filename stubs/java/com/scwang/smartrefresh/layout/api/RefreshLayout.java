// Stand-in for SmartRefreshLayout 1.x (not served): the layout as its listeners receive it.
package com.scwang.smartrefresh.layout.api;

/**
 * Only finishLoadMore is declared here. SmartRefreshLayout's RefreshLayout also has finishRefresh
 * and many setters.
 */
public interface RefreshLayout {
    /** Ends a running load-more. */
    void finishLoadMore();
}
