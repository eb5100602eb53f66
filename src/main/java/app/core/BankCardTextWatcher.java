/*
 * Formats a card-number EditText as the user types, grouping digits as six, four, four and the
 * rest, separated by spaces. beforeTextChanged clears the shared buffer and counts existing
 * spaces. onTextChanged copies the new text into the buffer and decides whether to format.
 * afterTextChanged strips and reinserts the spaces, writes the text back and moves the cursor.
 * Because setText re-enters these callbacks, the needsFormat flag alternates so the nested pass
 * does not format again.
 */
package app.core;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.StringBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class BankCardTextWatcher implements TextWatcher {
    /**
     * Cursor position, carried from reading the selection to restoring it after the text is
     * rewritten.
     */
    public int cursorPos;
    public int previousLength;
    public int currentLength;
    public boolean needsFormat;
    /**
     * Spaces in the text before the edit, later compared with the number of spaces inserted to
     * shift the cursor.
     */
    public int spaceCount;
    public char[] charBuffer;
    public final StringBuffer buffer;
    public final EditText editText;

    public BankCardTextWatcher(EditText mEditText) {
        editText = mEditText;
        buffer = new StringBuffer();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        previousLength = s.length();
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
        // Formatting is requested only when the length changed and exceeds six characters. If
        // needsFormat is already true, as happens in the nested callback caused by this watcher's
        // own setText, it is cleared instead, so the rewrite does not trigger another rewrite.
        if ((currentLength != previousLength) && (currentLength > 6)) {
            // 如果改变了并且长度大于6就添加标志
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

        // The input type is set on every change: text at exactly 20 characters, number otherwise.
        if (editText.length() == 20) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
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
                // Indexes count the spaces already inserted, so spaces land at 6, 11 and 16:
                // "1234567890123456789" becomes "123456 7890 1234 56789".
                if ((j == 6 || j == 11 || j == 16)) {
                    buffer.insert(j, (char) 0x20);
                    ++spaceSize;
                }
            }

            // Typing a seventh digit after "123456" leaves the cursor at 7 with no spaces before
            // the edit; one space is now inserted, so the cursor moves to 8, just after the new
            // digit.
            if (spaceSize > spaceCount) {
                cursorPos += (spaceSize - spaceCount);
            }
            charBuffer = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), charBuffer, 0);
            String str = buffer.toString();
            // This re-enters the watcher; the buffer has already been copied into str, so clearing
            // it in the nested beforeTextChanged does no harm.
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
