/*
 * Reads the picked image from uri on an Anko background thread, shrinks large ones, and stores a
 * compressed copy on the activity. It then encodes that copy to Base64. On the UI thread it hands
 * the string to the activity's upload request.
 */
package com.talnevel.dgj.ui.whitelist

import android.net.Uri
import app.core.PicUtil
import app.image.BitmapUtils
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import util.ToastUtil

class BitmapLoader(
    private val activity: MerchantsInformationActivity,
    private val uri: Uri,
    private val photoCode: String
) {

    fun load(context: AnkoAsyncContext<MerchantsInformationActivity>) {
        val stream = activity.contentResolver?.openInputStream(uri)
        var bitmap = BitmapUtils.decodeBitmap(if (stream != null) activity.readAllBytes(stream) else null)
        val height = bitmap.height
        val width = bitmap.width
        //图片过大时先缩放
        if (Math.max(height, width) > 2000) {
            // The new width is 800 and the height keeps the ratio: height 3000 and width 4000 give
            // 3000/4000*800 = 600.
            bitmap = BitmapUtils.resizeBitmap(bitmap, 800, ((height.toFloat() / width).toDouble() * 800.0).toInt())
        }
        activity.bitmap = BitmapUtils.decodeBitmap(PicUtil.compressBitmap(bitmap))
        val encodedPhoto = PicUtil.encodeBase64(activity.bitmap?.let { PicUtil.compressBitmap(it) })
        // An empty encoding stops here, before bitmapStr is set or the upload is requested.
        context.uiThread {
            activity.dismissLoading()
            if (encodedPhoto.isNullOrEmpty()) {
                ToastUtil.show("识别失败，请重新选取照片")
                return@uiThread
            }
            activity.bitmapStr = encodedPhoto
            activity.requestPhotoUpload(photoCode)
        }
    }
}
