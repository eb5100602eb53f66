/*
 * Implements all three TextWatcher callbacks as empty methods, so a Java subclass overrides only
 * those it needs. Because the class is abstract, it has to be subclassed before use, for example
 * as an anonymous class.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for Java callers that only need afterTextChanged; the other two callbacks do
 * nothing. (Kotlin callers use text.SimpleTextWatcher.)
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
