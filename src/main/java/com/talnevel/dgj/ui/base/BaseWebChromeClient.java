/*
 * Chrome client that keeps the platform's title handling and ignores page-load progress updates
 * entirely.
 */
package com.talnevel.dgj.ui.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class BaseWebChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
