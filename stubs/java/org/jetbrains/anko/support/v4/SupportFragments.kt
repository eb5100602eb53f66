// Stand-in for Anko (org.jetbrains.anko, not served): the Fragment forms of activity starts, alert and makeCall.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.app.AlertDialog
import android.support.v4.app.Fragment
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.makeCall

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)

fun Fragment.alert(message: CharSequence, title: CharSequence? = null,
                   init: AlertBuilder<AlertDialog>.() -> Unit): AlertBuilder<AlertDialog> =
    requireActivity().alert(message, title, init)

fun Fragment.makeCall(number: String) = requireActivity().makeCall(number)
