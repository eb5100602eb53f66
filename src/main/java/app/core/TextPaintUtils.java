/*
 * Computes vertical text metrics from a Paint's font metrics, mainly the baseline y that centers
 * one line of text in a box of given height. getTextBounds gives the measured bounds of a string.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

public class TextPaintUtils {

    public static float getBaselineOffset(Paint paintVar)
    {
        Paint.FontMetrics lFontMetrics = paintVar.getFontMetrics();
        // ascent is negative, so with ascent -30 and descent 10 the text is 40 high and this
        // offset is 20 - 10 = 10, the distance from the text's middle down to its baseline.
        return ((lFontMetrics.descent - lFontMetrics.ascent) / 2 - lFontMetrics.descent);
    }

    public static float getTextHeight(Paint paintVar)
    {
        Paint.FontMetrics lFontMetrics = paintVar.getFontMetrics();
        return (lFontMetrics.descent - lFontMetrics.ascent);
    }

    public static float getCenteredBaseline( Paint paintVar, float containerHeight)
    {
        // For that font in a box 100 high: 20 + 10 + 30 = 60, the baseline y that centers the
        // text.
        return getTextHeight(paintVar) / 2 + getBaselineOffset(paintVar)+  (containerHeight - getTextHeight(paintVar)) / 2;
    }

    public static Rect getTextBounds(Paint paintVar, String text)
    {
        // Null or empty text returns an all-zero Rect.
        Rect textBounds = new Rect();
        if (!TextUtils.isEmpty(text))
        {
            paintVar.getTextBounds(text, 0, text.length(), textBounds);
        }
        return textBounds;
    }
}
