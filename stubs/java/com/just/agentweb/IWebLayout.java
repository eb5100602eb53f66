// Stand-in for AgentWeb (not served): a layout that brings its own WebView (e.g. inside a refresh layout).
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    /** The view added to the AgentWeb parent; it holds getWebView(). */
    ViewGroup getLayout();

    WebView getWebView();
}
