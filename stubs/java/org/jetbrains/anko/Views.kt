// Stand-in for Anko (org.jetbrains.anko, not served): typed child view lookup.
package org.jetbrains.anko

import android.view.View

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
