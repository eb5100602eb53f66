// Stand-in for AgentWeb (not served): puts an android.webkit.WebView into the given parent, loads the URL,
// forwards the app's clients, and gives the WebView, its JavaScript bridge, back key and lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb implements WebCreator, WebLifeCycle, JsInterfaceHolder, JsAccessEntrace {

    /** How strictly pages may reach the app. */
    public enum SecurityType {
        /**
         * Only methods marked @JavascriptInterface are visible to pages, as the WebView does on
         * every API level the app runs on; nothing more is switched.
         */
        STRICT_CHECK
    }

    final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private View errorPage;
    final boolean interceptUnknownUrl;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    private AgentWeb(Builder b) {
        activity = b.activity;
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        interceptUnknownUrl = b.interceptUnknownUrl;
        openOtherPageWays = b.openOtherPageWays;

        webView = b.webLayout != null ? b.webLayout.getWebView() : new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new DefaultWebClient(this, b.webViewClient));
        if (b.webChromeClient != null) {
            webView.setWebChromeClient(b.webChromeClient);
        }

        frame = new FrameLayout(activity);
        frame.addView(b.webLayout != null ? b.webLayout.getLayout() : webView,
                new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator) {
            // An indeterminate bar shown from page start to page finish; the library's indicator
            // follows the page's load progress.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setIndeterminate(true);
            if (b.indicatorColor != 0) {
                indicator.setIndeterminateTintList(ColorStateList.valueOf(b.indicatorColor));
            }
            int height = (int) (b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            indicator.setVisibility(View.GONE);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, Math.max(height, 1), Gravity.TOP));
        }
        b.parent.addView(frame, b.layoutParams);
    }

    /** Kept for the builder's chain: the WebView is ready once created. */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    @Override
    public void quickCallJs(String method) {
        webView.evaluateJavascript(method + "()", null);
    }

    /** The back key steps back through the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    @Override
    public void onPause() {
        // Only the WebView's own pause; the library's lifecycle also calls pauseTimers here and
        // resumeTimers in onResume.
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        webView.destroy();
    }

    void showIndicator(boolean show) {
        if (indicator != null) {
            indicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The error page covers the WebView; a click on it (or on its errorClickId view) reloads. */
    void showErrorPage(boolean show) {
        // Without setMainFrameErrorView no error page appears at all, whereas the library then
        // falls back to an error page of its own.
        if (errorLayout == 0 || (!show && errorPage == null)) {
            return;
        }
        if (errorPage == null) {
            errorPage = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View clickable = errorClickId == -1 ? errorPage : errorPage.findViewById(errorClickId);
            if (clickable != null) {
                clickable.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorPage);
        }
        errorPage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The setup chain from with(...) to createAgentWeb(). */
    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor;
        private int indicatorHeightDp = 2;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId = -1;
        private IWebLayout webLayout;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder useDefaultIndicator(int color, int heightDp) {
            indicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** layout shown when the main page fails to load; clickId -1 makes the whole page reload on click. */
        public Builder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            // The type is ignored, so nothing depends on which one is passed.
            return this;
        }

        public Builder setWebLayout(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** A link no app can open is dropped instead of being loaded into an error page. */
        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
