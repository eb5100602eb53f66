/*
 * Builds the container and the WebView that AgentWeb asks for through IWebLayout, once per
 * instance. It hands back the same two objects on every call.
 */
package web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The AgentWeb page layout: a FrameLayout that holds the page's WebView.
 */
public class CustomWebLayout implements IWebLayout {

    private final FrameLayout layout;
    private final WebView webView;

    public CustomWebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        // -1 is MATCH_PARENT for both width and height, so the WebView fills the frame.
        layout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
