/*
 * A plain AppCompatEditText subclass. Its three constructors mirror the standard view
 * constructors, so it can be inflated from a layout or created in code.
 */
package com.talnevel.utilslib.widget.formatEditText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 金额输入框: an EditText the configuration and rate forms read and fill like any other.
 */
public class FormatEditText extends AppCompatEditText {

    public FormatEditText(Context context) {
        super(context);
    }

    public FormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
