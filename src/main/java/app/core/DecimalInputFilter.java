/*
 * Restricts input to an unsigned decimal with at most decimalPlaces digits after the point, two by
 * default. filter first lets DigitsKeyListener, set up for unsigned decimals, accept or rewrite
 * the change, then applies its own rules. A leading point becomes "0.", only a point may be added
 * to a lone "0", and an insert is rejected when it would leave too many decimal digits.
 */
package app.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 限制输入小数的位数
 **/
public final class DecimalInputFilter extends DigitsKeyListener {
    public  int decimalPlaces = 2;

    /**
     * Returns this so the call can be chained after construction.
     */
    public final  DecimalInputFilter setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        CharSequence status=super.filter(source, start, end, dest, dstart, dend);
        // When the superclass rewrote the change, that replacement becomes the source, taken over
        // its whole length.
        source = status!=null?status:source;
        end = status!=null?status.length():end;
        start = status!=null?0:start;
        int sourceChangeLen = end - start;
        // Deletions insert nothing and pass through unchanged.
        if (sourceChangeLen == 0) {
            return source;
        } else if (Intrinsics.areEqual(source.toString(), ".") && dstart == 0) {
            return "0.";
        } else if (!Intrinsics.areEqual(source.toString(), ".") && Intrinsics.areEqual(dest.toString(), "0")) {
            return "";
        } else {
            int len = dest.length();
            int i = 0;
            while (i < dstart) {
                // With dest "3.1", the cursor at the end and decimalPlaces 2, typing "2" gives 3 -
                // 2 + 1 = 2 and is accepted; a further "5" gives 4 - 2 + 1 = 3 and is rejected.
                if (dest.charAt(i) == 0x2e) {
                    // 插入位置前已有小数点，小数位数不超过限制才接受
                    return len - (i + 1) + sourceChangeLen <= decimalPlaces ? new SpannableStringBuilder(source, start, end) : "";
                }
                ++i;
            }

            int j= start;
            while (j < end) {
                if (source.charAt(j) == 0x2e) {
                    // When the typed text contains a point, the dest characters after the cursor
                    // plus the source characters after the point become decimals. A point at
                    // position 2 of "12345" would leave 3 and is rejected; at position 3 it leaves
                    // 2 and "123.45" is accepted.
                    if (len - dend + (end - (j + 1)) > decimalPlaces) {
                        return "";
                    }
                    break;
                }
                ++j;
            }
            return new SpannableStringBuilder(source, start, end);
        }
    }

    public static final class DecimalFilterCompanion {
        public DecimalFilterCompanion() {
        }

        public  DecimalFilterCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new DecimalFilterCompanion(null);
    }

    public  DecimalInputFilter() {
        super(false, true);
    }
}
