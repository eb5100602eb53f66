/*
 * Both methods pass straight through to StringsKt, giving Java callers Kotlin's trim and contains.
 */
package text;

import kotlin.text.StringsKt;

/**
 * Java forms of Kotlin's trim and contains for the configuration and rate screens. The mask and
 * marker arguments of the call sites are Kotlin's default-argument bookkeeping and change nothing.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static CharSequence trim(CharSequence text) {
        // Drops leading and trailing characters that Kotlin counts as whitespace, e.g. "  a b "
        // becomes "a b".
        return StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        // With ignoreCase true, "Rate" contains "RA"; with it false, it does not.
        return StringsKt.contains(text, other, ignoreCase);
    }
}
