/*
 * Both extensions pass the activity, plus the request code and grant results for results, to
 * CameraPermissionHelper and return what it returns.
 */
package com.talnevel.dgj.ui.whitelist

import whitelist.CameraPermissionHelper

// The extension forms of the camera permission checks (what PermissionsDispatcher's processor
// makes for the @RuntimePermissions activity), done by whitelist.CameraPermissionHelper.

fun MerchantsInformationActivity.showLiveFaceIdAuthPicWithPermissionCheck() =
    CameraPermissionHelper.showLiveFaceIdAuthPicWithPermissionCheck(this)

fun MerchantsInformationActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) =
    CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
