/*
 * Hosts one web page inside a fragment using AgentWeb. initView inflates the layout and finds the
 * container, then initAgentWeb builds the AgentWeb instance into that container and starts loading
 * the address returned by getUrl. The fragment's pause, resume and view-destroy callbacks are
 * passed on to AgentWeb's web lifecycle, so the WebView follows the fragment. The nested client
 * classes receive the WebView's page and Chrome events.
 */
package com.talnevel.dgj.ui.main.home

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import web.CustomWebLayout
import app.core.RequestMetaFactory
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.talnevel.dgj.core.base.BaseFragment
import com.talnevel.sxzfzs.R

class HomeWebFragment : BaseFragment() {

    /**
     * Null until initAgentWeb runs; the lifecycle overrides use safe calls, so before then they do
     * nothing.
     */
    private var agentWeb: AgentWeb? = null
    private var webContainer: FrameLayout? = null

    private val webViewClient: WebViewClient = WebClient()
    private val webChromeClient: WebChromeClient = ChromeClient()


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The layout must be inflated and the container found before initAgentWeb, which
        // force-unwraps webContainer and casts its layout params to FrameLayout.LayoutParams.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_webview, null)
        webContainer = rootView.findViewById(R.id.ll_webview)
        initAgentWeb()
    }

    /**
     * Moves the container down by the status bar height, then attaches the web view filling both
     * dimensions (-1 is MATCH_PARENT). It adds a progress indicator of height 1 in the given
     * colour, a custom error page for main-frame failures, strict security checks and ASK mode for
     * opening other pages.
     */
    private fun initAgentWeb() {
        // 适配全面屏
        (webContainer?.layoutParams as FrameLayout.LayoutParams).topMargin = RequestMetaFactory.INSTANCE.getStatusBarHeight(requireContext())

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer!!, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(resources.getColor(R.color.cDE252B), 1)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(CustomWebLayout(activity))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl())

        // The webCreator only exists once createAgentWeb has run, so the hardware layer can only
        // be set on its WebView after the chain above.
        val webCreator = agentWeb?.webCreator
        webCreator?.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is destroyed together with the fragment's view rather than in onDestroy,
        // and its cache is cleared after that.
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb?.clearWebCache()
    }

    override fun onPause() {
        // The web view is paused before the fragment's own pause handling and resumed before its
        // resume handling.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    fun getUrl(): String {

        return ""
    }

    companion object {

        /**
         * The flag is stored in the arguments under the key intent_boolean_lazyLoad; nothing in
         * this class reads it.
         */
        fun newInstance(lazyLoad: Boolean) = HomeWebFragment().apply {
            arguments = Bundle().apply {
                putBoolean("intent_boolean_lazyLoad", lazyLoad)
            }
        }
    }

    private class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    private class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Cancelling the handler stops the load of any page whose certificate fails validation
         * instead of going on with it.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

}
