// Stand-in for AgentWeb (not served): the WebViewClient AgentWeb installs; it passes every call to the
// app's client, shows the progress indicator and the error page, and hands non-web URLs to other apps.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class DefaultWebClient extends WebViewClient {

    /** How a link to another app (a scheme the WebView can't load) is opened. */
    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the other app. */
        ASK
    }

    private final AgentWeb agentWeb;
    private final WebViewClient client;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient client) {
        this.agentWeb = agentWeb;
        this.client = client != null ? client : new WebViewClient();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (client.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        return openOtherApp(request.getUrl());
    }

    /**
     * http(s), file, data, about and javascript URLs load in the WebView. Any other scheme belongs to
     * another app: with OpenOtherPageWays.ASK the user is asked first; if no app handles it and
     * interceptUnkownUrl() was set, the WebView doesn't try to load it (it would only show an error).
     */
    private boolean openOtherApp(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("data") || scheme.equals("about") || scheme.equals("javascript")) {
            return false;
        }
        final Activity activity = agentWeb.activity;
        final Intent intent;
        try {
            intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return agentWeb.interceptUnknownUrl;
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return agentWeb.interceptUnknownUrl;
        }
        // Only ASK exists here; the library's OpenOtherPageWays also has DERECT and DISALLOW.
        if (agentWeb.openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("是否离开当前页面，打开其他应用？")
                    .setPositiveButton("打开", (dialog, which) -> startOther(activity, intent))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            startOther(activity, intent);
        }
        return true;
    }

    private static void startOther(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app went away between the check and the click
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showErrorPage(false);
        agentWeb.showIndicator(true);
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showIndicator(false);
        client.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorPage(true);
        }
        client.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        client.onReceivedSslError(view, handler, error);
    }
}
