/*
 * A text field with no added behaviour, used for the withdrawal password.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.widget.EditText;
import android.util.AttributeSet;

/**
 * The withdrawal password box: a plain text field (numeric password input is set in the layout).
 */
public class InputView extends EditText {

    /**
     * The only constructor takes attributes, so the view can be built only from a layout.
     */
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
