// Stand-in for Anko (org.jetbrains.anko, not served): starts activities with the given pairs as intent extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {

    @JvmStatic
    fun internalStartActivity(ctx: Context?, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx!!.startActivity(createIntent(ctx, activity, params))
    }

    // Kotlin callers that list the pairs one by one
    @JvmName("internalStartActivityVararg")
    fun internalStartActivity(ctx: Context?, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
        internalStartActivity(ctx, activity, params)

    @JvmStatic
    fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int,
                                       params: Array<out Pair<String, Any?>>) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }

    @JvmName("internalStartActivityForResultVararg")
    fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int,
                                       vararg params: Pair<String, Any?>) =
        internalStartActivityForResult(act, activity, requestCode, params)

    @JvmStatic
    fun createIntent(ctx: Context?, clazz: Class<*>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        for ((key, value) in params) {
            // An ArrayList holding only Parcelables goes in as a Parcelable list, and a Parcelable
            // that is also Serializable goes in as Parcelable. Anko checks Serializable first, so
            // both go in as Serializable there. An unsupported type throws
            // IllegalArgumentException here rather than Anko's AnkoException.
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                // lists of Parcelables are read back with getParcelableArrayListExtra
                is ArrayList<*> -> if (value.all { it is Parcelable }) {
                    @Suppress("UNCHECKED_CAST")
                    intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
                } else {
                    intent.putExtra(key, value)
                }
                // also arrays and other Serializable entities
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
            }
        }
        return intent
    }
}
