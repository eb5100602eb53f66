/*
 * Adds two doubles through the shortest decimal strings Double.toString gives them, so binary
 * rounding error is not carried into the sum.
 */
package utils;

import java.math.BigDecimal;

/**
 * 精确的加法运算: money amounts are added as decimals, so 0.1 + 0.2 gives 0.3.
 */
public final class ArithUtils {
    private ArithUtils() {
    }

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
