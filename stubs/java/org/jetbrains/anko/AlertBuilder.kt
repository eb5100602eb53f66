// Stand-in for Anko (org.jetbrains.anko, not served): the builder handed to alert { } blocks.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var title: CharSequence?
    var message: CharSequence?
    var isCancelable: Boolean

    fun positiveButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit)
    fun build(): D
    fun show(): D
}

fun AlertBuilder<*>.okButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(ctx.getString(android.R.string.ok), handler)

fun AlertBuilder<*>.cancelButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(ctx.getString(android.R.string.cancel), handler)
