// Stand-in for Anko (org.jetbrains.anko, not served): a short toast.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/**
 * Returns nothing, where Anko's toast returns the Toast it showed.
 */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
