/*
 * Hosts a web page in an AgentWeb view placed inside the layout's web container, loading whatever
 * URL the subclass returns from getWebUrl. The parent onCreate calls readIntentExtras before
 * setupAgentWeb, so the show_title_bar extra is already read when the builder runs and the top bar
 * is revealed. Pause, resume and destroy are forwarded to AgentWeb's lifecycle, and key presses
 * are offered to AgentWeb before default handling. Views are looked up through a lazily built map
 * from id to view.
 */
package com.talnevel.dgj.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import logging.Logger;

import web.CustomWebLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebLifeCycle;
import com.talnevel.sxzfzs.R;

import app.ui.attrs.ViewIds;
import app.ui.helpers.ViewExtKt;

import java.util.HashMap;

/**
 * 用于 Webview 的基类
 */
public abstract class BaseWebActivity extends UenBaseActivity {

    /**
     * Null until setupAgentWeb runs, so every lifecycle and key callback below checks it before
     * use.
     */
    public AgentWeb agentWeb;
    public boolean showTitleBar;

    /**
     * 获取 Url
     */
    public abstract String getWebUrl();

    /**
     * URL overrides and SSL errors fall back to the platform defaults. A page start only logs the
     * URL.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
           return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.debug("BaseWebActivity", "BaseWebActivity onPageStarted: " + url + " ");
        }
    };

    /**
     * Both clients are instance fields, so they already exist when setupAgentWeb hands them to the
     * builder from onCreate.
     */
    public final WebChromeClient webChromeClient = new BaseWebChromeClient();

    @Override
    public void readIntentExtras() {
        if (getIntent() != null) {
            // A missing extra yields false, which leaves the top bar in whatever state the layout
            // gives it.
            showTitleBar = getIntent().getBooleanExtra("show_title_bar", false);
        }
    }

    @Override
    public void setupAgentWeb() {
        // Builds AgentWeb inside the cached webContainer LinearLayout, with the -1 sizes making it
        // match the parent. It installs both clients, an error page, strict security and a custom
        // web layout. It asks the user before other apps open a link, intercepts unknown schemes,
        // and starts loading getWebUrl().
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent((LinearLayout) findCachedView(ViewIds.webContainer), new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new CustomWebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 AskOwner
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(getWebUrl());

        // Only ever shows the bar. When the flag is false nothing here hides it.
        if (showTitleBar) {
            RelativeLayout rlTopBar = (RelativeLayout) findCachedView(ViewIds.rlTopBar);
            ViewExtKt.show(rlTopBar);
        }
    }

    public final AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_activity_base;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("BaseWebActivity", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because UenBaseActivity.onCreate reads
        // statusBarTintEnabled to decide whether to color the status bar. Setting it afterwards
        // would have no effect, so on API 23+ this activity gets no tint color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTintEnabled(false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The activity is torn down first, and only then is AgentWeb's lifecycle told to destroy
        // the web view.
        super.onDestroy();
        if (agentWeb != null) {
            WebLifeCycle lifeCycle = agentWeb.getWebLifeCycle();
            if (lifeCycle != null) lifeCycle.onDestroy();

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when AgentWeb consumes the key. Otherwise, or before AgentWeb exists, the
        // normal activity handling decides.
        return agentWeb == null || !agentWeb.handleKeyEvent(keyCode, event) ? super.onKeyDown(keyCode, event) : true;
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause runs. Resume below follows the
        // same order.
        if (agentWeb != null) {
            WebLifeCycle lifeCycle = agentWeb.getWebLifeCycle();
            if (lifeCycle != null) lifeCycle.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            WebLifeCycle lifeCycle = agentWeb.getWebLifeCycle();
            if (lifeCycle != null) lifeCycle.onResume();
        }
        super.onResume();
    }

    public HashMap viewCache;

    /**
     * Results are cached by id. A null from findViewById is stored but still reads back as null,
     * so that id is looked up again on the next call rather than stuck.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View convertView = (View) viewCache.get(resId);
        if (convertView == null) {
            convertView = findViewById(resId);
            viewCache.put(resId, convertView);
        }
        return convertView;
    }

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
