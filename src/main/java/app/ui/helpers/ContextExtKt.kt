/*
 * Context, Fragment and ImageView extensions for clipboard copying, string lookup, layout
 * inflation and Picasso image loading.
 */
@file:JvmName("ContextExtKt")

package app.ui.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import config.ApiUrls
import logging.Logger
import com.squareup.picasso.Picasso
import com.talnevel.sxzfzs.R
import android.support.v4.content.ContextCompat
fun Context.copyToClipboard(str: String) {
    val sysCopy = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is labelled "Label" and replaces whatever primary clip was set before.
    val labelCopy = ClipData.newPlainText("Label", str)
    sysCopy.setPrimaryClip(labelCopy)
}

fun Context.getStringRes(resId: Int): String {
    return getString(resId)
}

fun Fragment.getStringFrom(resId: Int): String {
    return getString(resId)
}

fun Context.inflateLayout(layoutId: Int): View {
    // With a null root, no parent's layout params are generated for the inflated view's root
    // element, and the view is not attached anywhere.
    return LayoutInflater.from(this).inflate(layoutId, null)
}

fun Context.inflateLayoutInto(layoutId: Int, root: ViewGroup, attachToRoot: Boolean): View {
    return LayoutInflater.from(this).inflate(layoutId, root, attachToRoot)
}

/**
 *  加载广告图
 */
fun ImageView.loadAdvertisingImage(tag: String?, path: String?) {
    // The path is logged before it is checked, and a null or empty path returns early and leaves
    // the current image in place.
    Logger.d(tag, "path = $path")
    if (path.isNullOrEmpty()) {
        return
    }
    Picasso.get()
        .load(path)
        .into(this)
}


/**
 *  加载图片
 */
fun ImageView.loadImageRes(@DrawableRes res: Int) {
    Picasso.get()
        .load(res)
        .into(this)
}

fun ImageView.loadImageUrl(path: String?) {
    // Does the same as loadAdvertisingImage but without logging.
    if (path.isNullOrEmpty()) {
        return
    }
    Picasso.get()
        .load(path)
        .into(this)
}

/**
 *  加载银行卡图片
 */
fun ImageView.showNewBankCardImg(tag: String?, path: String?, @DrawableRes defRes: Int = R.drawable.logo_default_bank) {
    Logger.d(tag, "path = ${ApiUrls.getBankCardImageUrl()}$path")
    // A missing path loads defRes directly. Otherwise the path is appended to the bank card base
    // URL, so "a.png" loads getBankCardImageUrl() + "a.png", with defRes shown while it loads.
    if (path.isNullOrEmpty()) {
        Picasso.get()
            .load(defRes)
            .into(this)
    } else {
        Picasso.get()
            .load(ApiUrls.getBankCardImageUrl() + path)
            .placeholder(defRes)
            .into(this)
    }
}

fun Context.takeColor(@ColorRes id: Int): Int {
    // Does the same lookup as Activity.takeColor, but for any Context.
    return ContextCompat.getColor(this, id)
}
