/*
 * Formats a phone-number EditText as the user types, grouping digits as three, four and the rest,
 * separated by spaces. beforeTextChanged records the old length, clears the shared buffer and
 * counts existing spaces. onTextChanged copies the new text into the buffer and sets needsFormat.
 * afterTextChanged strips and reinserts the spaces, writes the text back and restores the cursor.
 * The flag alternates so the nested callbacks caused by setText do not format again.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.StringBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneTextWatcher implements TextWatcher {
    /**
     * Cursor position, carried from reading the selection to restoring it after the rewrite.
     */
    public int cursorPos;
    public int previousLength;
    public int currentLength;
    /**
     * Spaces in the text before the edit; the cursor moves only when more spaces are inserted than
     * this.
     */
    public int spaceCount;
    public boolean needsFormat;
    public char[] charBuffer;
    public final StringBuffer buffer;
    public final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
        buffer = new StringBuffer();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        previousLength = s.length();
        //清空StringBuffer存储的临时空间
        if (buffer.length() > 0) {
            //如果字符串buffer的长度大于0，删除它的所有字符
            buffer.delete(0, buffer.length());
        }
         spaceCount = 0;
        int index$iv = 0;
        for (int length = s.length(); index$iv < length; ++index$iv) {
            if (s.charAt(index$iv) == 0x20) {
                //空格字符
                ++spaceCount;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        currentLength = s.length();
        buffer.append(s.toString());
        // Formatting is requested only when the length changed and exceeds three characters. A
        // flag that is already set, as in the nested pass from this watcher's own setText, is
        // cleared instead, which stops the rewrite from repeating.
        if (currentLength != previousLength && currentLength > 3) {
            // 如果改变了并且长度大于3就添加标志
            if (!needsFormat) {
                needsFormat = true;
                return;
            }
        }
        needsFormat = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        if (needsFormat) {
            //拿到当前位置
            cursorPos = editText.getSelectionEnd();
            int index$iv = 0;
            // Removing in place without advancing the index keeps adjacent spaces from being
            // skipped.
            while (index$iv < buffer.length()) {
                if (buffer.charAt(index$iv) == 0x20) {
                    //空格字符
                    buffer.deleteCharAt(index$iv);
                } else {
                    ++index$iv;
                }
            }
            int spaceSize = 0;
            for (int j = 0; j < buffer.length(); j++) {
                // Indexes count the spaces already inserted, so "13812345678" becomes "138 1234
                // 5678".
                if ((j == 3 || j == 8)) {
                    buffer.insert(j, (char) 0x20);
                    ++spaceSize;
                }
            }

            // Typing "1" after "138" leaves the cursor at 4 with no spaces before the edit; one
            // space is inserted, so the cursor moves to 5, after "138 1".
            if (spaceSize > spaceCount) {
                cursorPos += (spaceSize - spaceCount);
            }
            charBuffer = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), charBuffer, 0);
            String str = buffer.toString();
            // This re-enters the watcher; str was built first, so the nested clearing of the
            // buffer does not affect it.
            editText.setText(str);
            Editable text = editText.getText();
            // Clamping keeps setSelection within the new text's bounds.
            if (cursorPos > text.length()) {
                cursorPos = text.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            Selection.setSelection(text, cursorPos);
            needsFormat = false;

        }

    }
}
