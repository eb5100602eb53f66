/*
 * Draws a 3×3 grid of dots that highlights each dot whose digit appears in the current path
 * string. The string is only searched for the characters "1" to "9". Because of this, the order of
 * the digits, repeated digits and any other characters have no effect on the drawing. Setting the
 * path stores it and triggers a redraw.
 */
package com.talnevel.dgj.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小九宫格提示：path 中出现的点（"1".."9"）高亮
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // null is stored as an empty string, so onDraw can call indexOf without a null check; an
        // empty path draws all nine dots grey.
        this.path = path == null ? "" : path;
        invalidate();
    }

    public String getPath() {
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid uses the shorter side, so on a non-square view the dots fill a square anchored
        // at the top-left corner.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(path.indexOf(String.valueOf(i + 1)) >= 0 ? Color.parseColor("#3889FF") : Color.parseColor("#DDDDDD"));
            // Dot i sits in column i % 3 and row i / 3. For example, i = 5 (digit "6") is drawn at
            // column 2, row 1, at (2.5·cell, 1.5·cell), with a radius of a quarter of a cell.
            canvas.drawCircle(cell * (i % 3) + cell / 2f, cell * (i / 3) + cell / 2f, cell / 4f, paint);
        }
    }
}
