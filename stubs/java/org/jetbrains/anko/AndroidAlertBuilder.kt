// Stand-in for Anko (org.jetbrains.anko, not served): an AlertBuilder that makes an android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)
    /**
     * These are plain fields, read back freely and applied only in build(). In Anko, reading
     * title, message or isCancelable throws, and setting them goes straight to the dialog builder.
     */
    override var title: CharSequence? = null
    override var message: CharSequence? = null
    override var isCancelable = true

    override fun positiveButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun build(): AlertDialog = builder.setTitle(title).setMessage(message).setCancelable(isCancelable).create()

    override fun show(): AlertDialog = build().apply { show() }
}

// Java callers: AndroidAlertBuilderKt.alert(context, init)
fun alert(ctx: Context, init: AlertBuilder<AlertDialog>.() -> Unit): AlertBuilder<AlertDialog> = ctx.alert(init)
