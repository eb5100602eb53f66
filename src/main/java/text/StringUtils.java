/*
 * Both methods pass straight through to StringsKt, so Java callers get exactly the answers
 * Kotlin's text functions give.
 */
package text;

import kotlin.text.StringsKt;

/**
 * Java forms of Kotlin's text checks the configuration screen uses. The call sites pass Kotlin's
 * default-argument mask and marker after the arguments; they change nothing here.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        // True for empty text and for text made only of whitespace, e.g. "  ".
        return StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        // Case is compared as ignoreCase asks: "Abc" starts with "ab" when it is true, and not
        // when it is false.
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
