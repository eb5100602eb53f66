/*
 * Draws its text turned a quarter turn clockwise inside a square box. onMeasure keeps the measured
 * width and forces the height to equal it. onDraw shifts and rotates the canvas before the normal
 * text drawing, then restores it.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RotateTextView extends AppCompatTextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public void setDegrees(int degrees) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // The pivot is (height/2, width/2), and the square measure makes these equal. For example,
        // a 120-pixel view turns about (60, 60).
        canvas.rotate(90.0F, getHeight() / 2.0F, getWidth() / 2.0F);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
