package com.talnevel.dgj.ui.whitelist

import android.content.DialogInterface
import permissions.dispatcher.PermissionRequest
import org.jetbrains.anko.AlertBuilder

class ConfirmDialogAction(private val permissionRequest: PermissionRequest) {

    /**
     * Adds only a positive button; tapping it calls permissionRequest.proceed().
     */
    fun apply(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton("我知道了") {
            permissionRequest.proceed()
        }
    }
}
