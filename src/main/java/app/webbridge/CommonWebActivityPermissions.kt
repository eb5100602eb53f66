/*
 * The activity must forward its onRequestPermissionsResult to the function here; REQUEST_CAMERA
 * links that answer back to cameraWithPermissionCheck.
 */
package app.webbridge

import android.Manifest
import android.support.v4.app.ActivityCompat
import com.talnevel.dgj.ui.webview.CommonWebActivity
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

// Camera permission for the web page's "拍照": granted -> choose the image source; rationale -> the tip dialog;
// denied -> the toast.

private const val REQUEST_CAMERA = 7
private val PERMISSION_CAMERA = arrayOf(Manifest.permission.CAMERA)

/**
 * If the permission is already granted, the dialog opens at once. A permission refused before,
 * without never-ask-again, gets the rationale first. Otherwise the system request is shown
 * directly.
 */
fun cameraWithPermissionCheck(target: CommonWebActivity) {
    if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_CAMERA)) {
        target.showImageSourceDialog()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_CAMERA)) {
        target.showPermissionDialog(object : PermissionRequest {
            // proceed repeats the request with the same code, so its answer still lands in
            // onRequestPermissionsResult below.
            override fun proceed() = ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA)
            override fun cancel() = target.showCameraDeniedToast()
        })
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA)
    }
}

fun onRequestPermissionsResult(target: CommonWebActivity, requestCode: Int, grantResults: IntArray) {
    // Results for other request codes are ignored.
    if (requestCode == REQUEST_CAMERA) {
        // verifyPermissions needs every grant result to be granted; anything else shows the denied
        // toast.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            target.showImageSourceDialog()
        } else {
            target.showCameraDeniedToast()
        }
    }
}
