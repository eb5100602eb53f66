package com.talnevel.dgj.ui.whitelist

import android.content.DialogInterface
import n8.b_2
import org.jetbrains.anko.AlertBuilder

class ConfirmDialogAction(private val permissionRequest: b_2) {

    /**
     * Adds only a positive button; tapping it calls permissionRequest.a().
     */
    fun apply(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton("我知道了") {
            permissionRequest.a()
        }
    }
}
