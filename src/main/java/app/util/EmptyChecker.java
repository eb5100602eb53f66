/*
 * Null-or-empty checks through TextUtils; text made only of spaces counts as not empty.
 */
package app.util;

import android.text.TextUtils;

/**
 * 空值检查
 */
public final class EmptyChecker {
    private EmptyChecker() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    // 任意一个为空即为 true
    public static boolean isAnyEmpty(CharSequence... texts) {
        // Stops at the first empty entry; with no arguments the result is false.
        for (CharSequence text : texts) {
            if (TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }
}
