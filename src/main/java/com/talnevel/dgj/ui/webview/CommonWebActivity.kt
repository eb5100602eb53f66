/*
 * Hosts a web page in an AgentWeb view and registers a WebJsInterface under the script name
 * "android" so the page can drive native features. For images, showImageSourceDialog starts the
 * camera (request 1) or the gallery (request 0). onActivityResult then hands the chosen Uri to
 * handleSelectedImage, which decodes, processes, compresses and Base64-encodes it off the main
 * thread, stores base64Image and calls the page's getBase64 function. For payment, payWithAlipay
 * runs PayTask on a new thread and posts the result to payHandler on the main thread, which stores
 * resultStatus and calls getAndroidResults. clearCacheIfVersionChanged keys a stored version
 * string by the page URL.
 */
package com.talnevel.dgj.ui.webview

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.talnevel.dgj.App
import com.talnevel.dgj.ui.base.BaseWebActivity
import app.core.PicUtil
import app.core.UserPrefs
import app.image.BitmapUtils
import app.image.PictureHelper
import app.webbridge.WebJsInterface
import app.webbridge.cameraWithPermissionCheck
import app.webbridge.onRequestPermissionsResult
import logging.Logger
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import permissions.dispatcher.PermissionRequest
import java.io.ByteArrayOutputStream
import java.io.InputStream

class CommonWebActivity : BaseWebActivity() {

    /**
     * Filled from the "url" extra and becomes null when that extra is absent; getWebUrl turns null
     * into "".
     */
    private var pageUrl: String? = ""
    /**
     * Set just before the camera opens; the request-1 branch of onActivityResult reads this field,
     * not the returned Intent.
     */
    private var imageUri: Uri? = null
    /**
     * Holds the "resultStatus" entry of the last Alipay result map and stays null until a payment
     * returns.
     */
    var resultStatus: String? = null

    /**
     * Only handleSelectedImage writes this, and only with a non-empty encoding, so it keeps its
     * previous value when processing fails.
     */
    var base64Image: String = ""
        private set

    /**
     * Tags the payment Message; payHandler ignores any other what value.
     */
    val payMessageWhat = 1

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the result and the JS call arrive there.
     */
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payMessageWhat -> {
                    // Unchecked cast of the map that payWithAlipay puts in msg.obj.
                    val result = msg.obj as MutableMap<String, String>
                    resultStatus = result["resultStatus"]
                    Logger.debug(TAG, "resultStatus=$resultStatus")
                    agentWeb?.jsAccessEntrace?.quickCallJs("getAndroidResults")
                }
            }
        }
    }

    companion object {
        const val TAG = "CommonWebActivity"
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte stream takes reads of 1024,
     * 1024 and 452.
     */
    fun readStreamBytes(inputStream: InputStream) : ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var length: Int
        while (true) {
            length = inputStream.read(buffer)
            if (length == -1) break
            byteArrayOutputStream.write(buffer, 0, length)
        }
        return byteArrayOutputStream.toByteArray()
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        intent?.let {
            pageUrl = it.getStringExtra("url")
            Logger.debug(TAG,"[initBundleData] pageUrl = $pageUrl");
        }
    }

    override fun setupAgentWeb() {
        super.setupAgentWeb()
        // The JS bridge is registered only when the base class has created agentWeb.
        if (agentWeb != null) {
            agentWeb?.jsInterfaceHolder?.addJavaObject("android", WebJsInterface(this))
        }
    }

    override fun getWebUrl(): String {
        return pageUrl ?: ""
    }

    fun showPermissionDialog(request: PermissionRequest): Unit {
        alert(PermissionTipDialog(request)).show()
    }

    /**
     * A bitmap that fails to decode gives an empty path and the failure toast; a decoded bitmap is
     * recycled after saving, on the worker thread.
     */
    fun saveBase64Image(base64: String): Unit {
        showLoading("正在保存图片...")
        doAsync {
            val bitmap = PicUtil.base64ToBitmap(base64)
            val path = if (bitmap != null) PicUtil.saveImageToGallery(App.getInstance(),bitmap) else ""
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            uiThread {
                dismissLoading()
                Toast.makeText(this@CommonWebActivity,if(!path.isBlank()) "图片保存成功" else "图片保存失败",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null order does nothing; payV2 blocks until the payment UI finishes, so it runs on its own
     * thread and reports back through payHandler.
     */
    fun payWithAlipay(orderInfo: String?) {
        if (orderInfo != null) {
            val payRunnable = Runnable {
                val alipay = PayTask(this@CommonWebActivity)
                val result = alipay.payV2(orderInfo,true)
                Logger.debug("msp", result.toString())
                val msg = Message()
                msg.what = payMessageWhat
                msg.obj = result
                payHandler.sendMessage(msg)
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(TAG, "requestCode=$requestCode resultCode=$resultCode data=$data")
        // Only successful results are handled, so a cancelled camera or gallery shows no toast.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                0 -> {
                    val selectedImageUri = data?.data
                    if (selectedImageUri != null) {
                        handleSelectedImage(selectedImageUri)
                    } else {
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show()
                    }
                }

                1 -> {
                    // 使用传入的imageUri来获取图片
                    imageUri?.let {
                        handleSelectedImage(it)
                    } ?: run {
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * A function object given to anko's alert. The dialog cannot be dismissed and has one button,
     * which proceeds with the pending permission request.
     */
    class PermissionTipDialog(private val permissionRequest: PermissionRequest) : (AlertBuilder<out DialogInterface>) -> Unit {
        override fun invoke(builder: AlertBuilder<out DialogInterface>): Unit {
            builder.apply {
                positiveButton("我知道了") {
                    permissionRequest.proceed()
                }
                title = "提示"
                message = "请确认提供拍照权限以便我们进行头像拍照"
                isCancelable = false
            }
        }
    }

    override fun onDestroy() {
        // Drops any queued payment result so it is not delivered to the page after the activity is
        // destroyed.
        payHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // delegate the permission result handling
        onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun showImageSourceDialog() {
        alert("选择图片来源") {
            positiveButton("拍照") { _ ->
                imageUri = PictureHelper.instance.createPictureUri(App.getInstance(), null)
                imageUri?.let { uri ->
                    PictureHelper.instance.openCamera(this@CommonWebActivity, uri, 1)
                }
            }
            negativeButton("相册") {
                PictureHelper.instance.openGallery(this@CommonWebActivity, 0)
            }
        }.show()
    }

    //清除版本改变前的缓存
    fun clearCacheIfVersionChanged(newVersionCode: Int) {
        // 获取保存的最后一个版本号
        val lastVersionCode = UserPrefs.getString(this, getWebUrl())
        // Example: stored "3" and newVersionCode 4 give "4", which differs, so the cache is
        // cleared and "4" is stored under the page URL.
        val currentVersionCode = newVersionCode.toString()

        Logger.info(TAG,"getUrl() = ${getWebUrl()}")
        Logger.info(TAG,"lastVersion = $lastVersionCode")
        Logger.info(TAG,"currentVersion = $currentVersionCode")

        // When the strings match, nothing is cleared or written.
        if (lastVersionCode != currentVersionCode) {
            // 如果版本号不同，清除WebView缓存
            clearWebViewCache()

            // 并且更新版本号
            UserPrefs.putString(this, getWebUrl(), newVersionCode.toString())
        }
    }

    fun requestCameraPermission() {
        cameraWithPermissionCheck(this)
    }

    fun clearWebViewCache() {
        // Passing true also removes cached disk files, not just memory.
        agentWeb?.webCreator?.webView?.clearCache(true)
        Logger.info(TAG,"webView has clear last cache.")
    }

    /**
     * The pipeline runs in order: read bytes, decode, BitmapUtils.processBitmap, compress, encode.
     * A null processed bitmap passes null to encodeBase64.
     */
    fun handleSelectedImage(selectedImageUri: Uri) {
        showLoading("")
        doAsync {
            val inputStream = contentResolver.openInputStream(selectedImageUri)
            val imageData = readStreamBytes(inputStream!!)
            val bitmap = BitmapUtils.decodeBitmap(imageData)
            val grayImageBitmap = BitmapUtils.processBitmap(bitmap)
            val newUrl = PicUtil.encodeBase64(if (grayImageBitmap != null) PicUtil.compressBitmap(grayImageBitmap) else null)
            uiThread {
                dismissLoading()
                // An empty or null result leaves base64Image unchanged and the page is not
                // notified, apart from the dismissed loading indicator.
                if (!newUrl.isNullOrEmpty()) {
                    Logger.debug(TAG, newUrl)
                    base64Image = newUrl ?: ""
                    agentWeb?.jsAccessEntrace?.quickCallJs("getBase64")
                }
            }
        }
    }

    fun showCameraDeniedToast(): Unit {
        Toast.makeText(this, "拒绝拍照权限将无法进行拍照", Toast.LENGTH_SHORT).show()
    }

    fun closeActivity(): Unit {
        finish()
    }
}
