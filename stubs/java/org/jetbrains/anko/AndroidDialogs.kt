// Stand-in for Anko (org.jetbrains.anko, not served): alert dialogs from a Context; init fills the builder.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context

/**
 * Here init must always be given. Anko's alert lets it be left out.
 */
fun Context.alert(message: CharSequence, title: CharSequence? = null,
                  init: AlertBuilder<AlertDialog>.() -> Unit): AlertBuilder<AlertDialog> {
    val builder = AndroidAlertBuilder(this)
    builder.title = title
    builder.message = message
    builder.init()
    return builder
}

fun Context.alert(init: AlertBuilder<AlertDialog>.() -> Unit): AlertBuilder<AlertDialog> =
    AndroidAlertBuilder(this).apply(init)
