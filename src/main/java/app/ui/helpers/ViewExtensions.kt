/*
 * JvmName makes Java see these functions as static methods of ViewExtensions, called as
 * ViewExtensions.show(view). Each function only forwards its receiver and arguments, and a few
 * target names differ, such as makeInvisible calling invisible.
 */
@file:JvmName("ViewExtensions")

package app.ui.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

// The view helpers of ViewExtKt and ViewDrawablesKt in the extension form Kotlin callers use.

fun View.show() = ViewExtKt.show(this)

fun View.hide() = ViewExtKt.hide(this)

fun View.makeInvisible() = ViewExtKt.invisible(this)

fun TextView.setRightIcon(resId: Int) = ViewExtKt.rightIcon(this, resId)

fun TextView.setTextColorRes(colorRes: Int) = ViewExtKt.textColor(this, colorRes)

fun TextView.setDrawableStart(drawable: Drawable?) = ViewDrawablesKt.setDrawableStart(this, drawable)

fun TextView.setDrawableEnd(drawable: Drawable?) = ViewDrawablesKt.setDrawableEnd(this, drawable)

fun TextView.setDrawableTop(drawable: Drawable?) = ViewDrawablesKt.setDrawableTop(this, drawable)

fun TextView.setDrawableBottom(drawable: Drawable?) = ViewDrawablesKt.setDrawableBottom(this, drawable)

/**
 * A plain getDrawable extension would never be called: Kotlin always picks Context's own
 * getDrawable(int) member over an extension with the same signature.
 */
fun Context.getDrawable2(id: Int): Drawable = ViewDrawablesKt.drawable(this, id)

fun android.app.Activity.checkAuth(method: () -> Unit) = AccountAuthKt.checkAuth(this, method)

fun android.app.Activity.checkRelateInstitution(method: () -> Unit) = AccountAuthKt.checkRelateInstitution(this, method)
