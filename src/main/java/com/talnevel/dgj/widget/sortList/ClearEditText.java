/*
 * A search field that is an AppCompatEditText with no extra behaviour. Its only override narrows
 * the nullability of getText so that callers can use the text directly.
 */
package com.talnevel.dgj.widget.sortList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * 搜索输入框: the screens read and set its text like any EditText.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // the screens read the text directly (Kotlin: `etTerminal.text.trim()`)
    @NonNull
    @Override
    public Editable getText() {
        // The override only delegates. @NonNull makes Kotlin see a non-null Editable, so callers
        // need no safe call.
        return super.getText();
    }
}
