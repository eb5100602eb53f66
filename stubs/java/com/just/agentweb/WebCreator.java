// Stand-in for AgentWeb (not served): gives the WebView that AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
