/*
 * runOnUiThread only queues the work, so these methods return to the page before the action has
 * run. getBase64Image and getResultStatus read the activity's current values on the bridge thread.
 * payWithAlipay also runs there, without reposting.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import com.talnevel.dgj.ui.webview.CommonWebActivity

/**
 * 网页的 JS 对象 "android"：保存图片、选图（拍照权限后选来源）、支付宝支付、清缓存、关闭页面；
 * 网页在 getBase64() / getAndroidResults() 回调里取回 base64 图片与支付结果。
 * 网页从 JavaBridge 线程调用，界面操作转到主线程。
 */
class WebJsInterface(private val activity: CommonWebActivity) {

    @JavascriptInterface
    fun saveBase64Image(base64: String) {
        activity.runOnUiThread { activity.saveBase64Image(base64) }
    }

    @JavascriptInterface
    fun requestCameraPermission() {
        activity.runOnUiThread { activity.requestCameraPermission() }
    }

    @JavascriptInterface
    fun getBase64Image(): String = activity.base64Image

    @JavascriptInterface
    fun payWithAlipay(orderInfo: String?) {
        activity.payWithAlipay(orderInfo)
    }

    @JavascriptInterface
    fun getResultStatus(): String? = activity.resultStatus

    @JavascriptInterface
    fun clearCacheIfVersionChanged(versionCode: Int) {
        activity.runOnUiThread { activity.clearCacheIfVersionChanged(versionCode) }
    }

    @JavascriptInterface
    fun closeActivity() {
        activity.runOnUiThread { activity.closeActivity() }
    }
}
