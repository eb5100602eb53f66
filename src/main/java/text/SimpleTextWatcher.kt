/*
 * Gives every TextWatcher callback an empty default body, so a Kotlin implementer overrides only
 * the ones it needs.
 */
package text

import android.text.Editable
import android.text.TextWatcher

/**
 * 只需重写用到的回调的 TextWatcher
 */
interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
