/*
 * Draws a rounded on/off switch and keeps a single boolean state. A tap either toggles that state
 * directly or, when a listener is set, only asks the listener for the opposite of the current
 * state. The listener must then call setOpened itself, or the switch stays as it was. The view
 * asks for 52×32 dp unless the parent's measure spec decides otherwise. Every state change
 * triggers a redraw.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS 风格开关。点击时不自行切换，只把“想打开/想关闭”交给监听者，由监听者调用 setOpened 决定状态；
 * 没有监听者时直接切换。
 */
public class IosSwitchView extends View {

    /**
     * Called on tap with the state the user is asking for; neither method changes the switch by
     * itself.
     */
    public interface OnStateChangedListener {
        void onSwitchOn(IosSwitchView view);

        void onSwitchOff(IosSwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The only state; onDraw reads it for both the track colour and the thumb position.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public IosSwitchView(Context context) {
        this(context, null);
    }

    public IosSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                // Currently open, so the tap asks to switch off; `opened` stays true until the
                // listener calls setOpened(false).
                listener.onSwitchOff(this);
            } else {
                listener.onSwitchOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The single path for changing state; it never calls the listener, so setting the state from a
     * listener callback cannot loop.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    // 只改状态，不做动画（此实现本无动画，同 setOpened）
    public void setOpenedQuietly(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default size unless the spec is EXACTLY, or AT_MOST something
        // smaller. At density 2 the defaults are 104×64 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height, used both as the track's corner radius, which makes the ends fully
        // round, and as the thumb's centre offset.
        float r = h / 2f;
        paint.setColor(opened ? Color.parseColor("#4CD864") : Color.parseColor("#E5E5E5"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits at x = r when off and x = w − r when on. Its radius r − 2 leaves a 2 px
        // ring of track colour around it.
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }
}
