/*
 * Small Context and Activity extensions: a string resource lookup, a config flag pass-through, a
 * constant flag, a color lookup through ContextCompat, and soft keyboard hiding.
 */
@file:JvmName("CommonExtKt")

package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.config.ConfigHelper
import android.support.v4.content.ContextCompat
import com.talnevel.sxzfzs.R

fun Context.getODName(): String {
    return getString(R.string.odName)
}

fun Context.needConfigTakeCashFee(): Boolean {
    return ConfigHelper.isCashFeeEnabled()
}

/**
 * Returns true whatever the receiver or configuration.
 */
fun Context.hasYxf(): Boolean {
    return true
}

fun Activity.takeColor(color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * 隐藏虚拟键盘
 */
fun Activity.hideKeyboard() {
    // If content is not a ViewGroup or has no child, a null token is passed to
    // hideSoftInputFromWindow.
    val imm = (this.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
    val v = findViewById<View>(android.R.id.content)
    //content 的第一个子视图即 setContentView 设置的视图
    imm.hideSoftInputFromWindow(
        (v as? ViewGroup)?.getChildAt(0)?.windowToken,
        0
    )
}
