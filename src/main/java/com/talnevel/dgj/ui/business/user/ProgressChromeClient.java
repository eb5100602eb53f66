/*
 * WebChromeClient whose progress callback is empty, so load progress is ignored.
 */
package com.talnevel.dgj.ui.business.user;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
   @Override
   public void onProgressChanged(WebView view, int newProgress) {
   }
}
