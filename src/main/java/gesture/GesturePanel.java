/*
 * Turns a touch drag over a 3x3 grid into a string of cell numbers 1 to 9 and draws it. A press
 * clears the pattern and starts a stroke. Each move adds the cell under the finger if that cell is
 * not yet used. Release ends the stroke and passes the string to onPatternComplete. Touch
 * handling, drawing and the delayed clear all share the pattern builder, and all of them run on
 * the UI thread.
 */
package gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 九宫格手势绘制层：手指经过的点按顺序记为 "1".."9"，抬起时把整串交给回调
 */
public class GesturePanel extends View {

    public interface GestureLockCallbacks {
        void onPatternStart();

        void onPatternCleared();

        void onPatternComplete(String password);
    }

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the digits in the order visited; each digit appears at most once, and onDraw relies on
     * this to find the selected cells.
     */
    private final StringBuilder pattern = new StringBuilder();
    private final GestureLockCallbacks callbacks;
    private final boolean showTrail;
    private float touchX;
    private float touchY;
    private boolean drawing;

    public GesturePanel(Context context, boolean showTrail, GestureLockCallbacks callbacks) {
        super(context);
        this.showTrail = showTrail;
        this.callbacks = callbacks;
        linePaint.setColor(Color.parseColor("#3889FF"));
        linePaint.setStrokeWidth(8f);
    }

    private float cell() {
        // The grid is a square sized by the shorter side and anchored at the top left; for
        // example, a 900x1200 view gives 300px cells.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        // Indexes 0..8 run row by row; with 300px cells, index 5 is column 2, row 1, with its
        // centre at (750, 450).
        return cell() * (index % 3) + cell() / 2f;
    }

    private float centerY(int index) {
        return cell() * (index / 3) + cell() / 2f;
    }

    // 触点落在哪个圆内（半径为格宽的 1/3），不在任何圆内返回 -1
    private int hit(float x, float y) {
        // Compares squared distances, so no square root is needed; with 300px cells the radius is
        // 100, so a touch 90px right of a centre is a hit.
        float radius = cell() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press always discards the previous pattern, including one still on screen
                // after completion.
                pattern.setLength(0);
                drawing = true;
                callbacks.onPatternStart();
                // fall through: the first point is where the finger goes down
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    touchX = event.getX();
                    touchY = event.getY();
                    int index = hit(touchX, touchY);
                    // index + 1 maps cells 0..8 to the digits 1..9; a miss gives "0", which the
                    // index check then rejects.
                    String point = String.valueOf(index + 1);
                    // A cell counts only once; passing over an earlier cell again adds nothing,
                    // and cells between two hits are not filled in.
                    if (index >= 0 && pattern.indexOf(point) < 0) {
                        pattern.append(point);
                    }
                    // Redraws on every move so the trailing line follows the finger even when no
                    // cell was added.
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    // The string can be empty when the finger lifts without touching any circle.
                    callbacks.onPatternComplete(pattern.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // 清除已画的图案（延迟 delayMillis 毫秒）
    public void clearWithDelay(long delayMillis) {
        // Runs on the UI thread after the delay, then reports onPatternCleared.
        postDelayed(() -> {
            pattern.setLength(0);
            invalidate();
            callbacks.onPatternCleared();
        }, delayMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() / 3f;
        for (int i = 0; i < 9; i++) {
            boolean selected = pattern.indexOf(String.valueOf(i + 1)) >= 0;
            // Selected cells are coloured only when the trail is shown; otherwise all points look
            // alike.
            pointPaint.setColor(selected && showTrail ? Color.parseColor("#3889FF") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(centerX(i), centerY(i), radius, pointPaint);
        }
        if (showTrail) {
            for (int i = 1; i < pattern.length(); i++) {
                // Subtracting '1' turns the chars 1..9 into indexes 0..8; for example, pattern
                // "15" draws a line from cell 0 to cell 4.
                int from = pattern.charAt(i - 1) - '1';
                int to = pattern.charAt(i) - '1';
                canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
            }
            // While the finger is down, a last segment runs from the latest cell to the touch
            // point.
            if (drawing && pattern.length() > 0) {
                int last = pattern.charAt(pattern.length() - 1) - '1';
                canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
            }
        }
    }
}
