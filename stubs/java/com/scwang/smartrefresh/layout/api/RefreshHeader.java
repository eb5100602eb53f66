// Stand-in for SmartRefreshLayout 1.x (not served): the pull-down header, as multi-purpose listeners receive it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while SmartRefreshLayout's RefreshHeader declares the callbacks the layout drives a
 * header through.
 */
public interface RefreshHeader {
}
