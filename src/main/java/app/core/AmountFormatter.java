/*
 * Turns amounts into two-decimal display strings, with "0.00" for empty, null or zero input.
 * formatAmountRoundUp rounds away from zero with BigDecimal, while formatDouble and
 * formatAmountOrZero use a "#,##0.00" DecimalFormat with grouping. formatIntegerWithComma groups
 * whole numbers and shows "---" when there is nothing to show.
 */
package app.core;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class AmountFormatter {

    public final String formatAmountRoundUp(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException. ROUND_UP
        // raises any dropped digit away from zero, so "1.231" gives "1.24" and "-1.231" gives
        // "-1.24", with no grouping.
        BigDecimal b = new BigDecimal(amount);
        String money = b.setScale(2, BigDecimal.ROUND_UP).toString();
        Intrinsics.checkExpressionValueIsNotNull(money, "b.setScale(2, BigDecimal.ROUND_UP).toString()");
        return money;

    }

    public final String formatDouble(Double d){
        if(d!=null){
            double    m=d;
            if(m==0){
                return "0.00";
            }
            // DecimalFormat rounds half-even by default, and its grouping and decimal symbols
            // follow the default locale; 1234.5 gives "1,234.50".
            DecimalFormat df   = new DecimalFormat("#,##0.00");
            String format = df.format(m);
            Intrinsics.checkExpressionValueIsNotNull(format,"df.format(it)");
            return format;
        }
        return "0.00";
    }

    public final String formatAmountOrZero(String amount) {
        String money;

        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        if (amount != null) {
            // Non-numeric text throws NumberFormatException here, before any formatting. "-0" and
            // "0.000" also return "0.00".
            if (Double.parseDouble(amount) == 0) {
                return "0.00";
            }
        }

        DecimalFormat df = new DecimalFormat("#,##0.00");
        // Parsed a second time for formatting, so "1234567.891" gives "1,234,567.89".
        money = df.format(amount != null ? Double.valueOf(Double.parseDouble(amount)) : null);
        Intrinsics.checkExpressionValueIsNotNull(money, "df.format(amount?.toDouble())");
        return money;
    }

    /**
     * Null, or a string for which StringsKt.e holds, gives "---". Digits are comma-grouped ("12345"
     * -> "12,345") only when FormValidator accepts the string; otherwise it is returned unchanged.
     */
    public final String formatIntegerWithComma(final String amount) {
        String orEmpty;
        if (amount != null) {
            String it = amount;
            orEmpty = StringsKt.isBlank(it) ? "---" :  !FormValidator.Companion.isPhoneNumber(amount)
                    ?  amount: new DecimalFormat(",###").format(Long.parseLong(amount));
        } else {
            orEmpty = "---";
        }
        return orEmpty;
    }


    public static final AmountFormatter instance = new AmountFormatter();

    public static final AmountFormatter INSTANCE = instance;
}
