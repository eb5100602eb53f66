/*
 * Decides whether a touch may start a pull or push gesture. It checks the vertical scroll room of
 * a view and, when that view does not settle the answer, of the visible child under the touch
 * point. The pull and push methods recurse: they map the event into the hit child's coordinates
 * through hitChild and transformPoint, then ask the same question of that child.
 */
package app.util;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * <p>描述：判断view是否能够滚动的工具类</p>
 */
public class ScrollUtils {

    /**
     * 上拉， 手指向上移动， 屏幕显示下方的内容时调用
     */
    public static boolean canPullUp(View view, MotionEvent event) {
        // view是否能竖直向上滑动， 是否可见
        if (!canScrollDown(view) && canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return true;
        }

        // Children are scanned from index 0 and the first hit wins. The copied event is shifted by
        // the offset that hitChild wrote into tempPoint, and whatever the hit child answers
        // becomes the result.
        if (view instanceof ViewGroup && event != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            PointF tempPoint = new PointF();
            for (int i = 0; i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                if (hitChild(viewGroup, childView, event.getX(), event.getY(), tempPoint)) {
                    MotionEvent childEvent = MotionEvent.obtain(event);
                    childEvent.offsetLocation(tempPoint.x, tempPoint.y);
                    return canPullUp(childView, childEvent);
                }
            }
        }
        return false;
    }

    /**
     * 下拉， 手指向下移动，屏幕显示上方的内容时调用
     */
    public static boolean canPullDown(View view, MotionEvent event) {
        // view的上部内容是否通过竖直滑动显示， 且可见
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            // A visible view with content above blocks the pull. An invisible one falls through to
            // the child check.
            return false;
        }
        // view是否为viewGroup
        if (view instanceof ViewGroup && event != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            PointF tempPoint = new PointF();
            // Children are scanned from last to first, so the child drawn on top wins an overlap.
            // When nothing is hit the method returns true, so a plain view that is at its top
            // allows the pull.
            for (int i = count; i > 0; i--) {
                View childView = viewGroup.getChildAt(i - 1);
                if (hitChild(viewGroup, childView, event.getX(), event.getY(), tempPoint)) {
                    MotionEvent childEvent = MotionEvent.obtain(event);
                    childEvent.offsetLocation(tempPoint.x, tempPoint.y);
                    return canPullDown(childView, childEvent);
                }
            }
        }
        return true;
    }

    /**
     * @return true表示可以继续竖直向下滚动，反之，则表示不能。
     */
    public static boolean canScrollDown(View view) {
        // From API 14, canScrollVertically(1) tells whether content remains below. Older versions
        // approximate this from the list's children or from the sign of scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || absListView.getChildAt(absListView.getChildCount() - 1).getBottom() > absListView.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * 上拉， 手指向上移动，屏幕显示下方内容时调用
     */
    public static boolean canPushUp(View view, MotionEvent event) {
        //view的下部内容是否通过竖直滑动隐藏，且可见
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        // 是否为viewGroup
        if (view instanceof ViewGroup && event != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            PointF tempPoint = new PointF();
            for (int i = 0; i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                if (hitChild(viewGroup, childView, event.getX(), event.getY(), tempPoint)) {
                    MotionEvent childEvent = MotionEvent.obtain(event);
                    childEvent.offsetLocation(tempPoint.x, tempPoint.y);
                    return canPushUp(childView, childEvent);
                }
            }
        }
        return false;
    }

    /**
     * 测试View是否可以滚动
     */
    public static boolean canScrollUp(View view) {
        // canScrollVertically(-1) tells whether content remains above. Below API 14, a list counts
        // as scrolled when its first visible position is past 0 or its first child sits above the
        // top padding, and any other view counts when scrollY is above 0.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 判断某个位置是否在child的范围之内
     */
    public static boolean hitChild(ViewGroup parent, View child, float x, float y, PointF outLocalPoint) {
        // GONE and INVISIBLE children are never hit.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }

        final float[] localXY = {x, y};
        transformPoint(parent, child, localXY);
        if (isPointInView(child, localXY[0], localXY[1], 0)) {
            if (outLocalPoint != null) {
                // Stores the offset from parent to child coordinates, not the local point itself.
                // For example, with parent scroll 0, child left 100 and touch x 150, local x is 50
                // and the offset is -100, which offsetLocation then applies to the copied event.
                outLocalPoint.set(localXY[0] - x, localXY[1] - y);
            }
            return true;
        }
        return false;
    }

    public static boolean isPointInView(View view, float localX, float localY, float slop) {
        // The bounds are half-open: with width 200 and slop 0, x 199.5 is inside and x 200 is not.
        // A positive slop widens every side by that amount.
        return localX >= -slop && localY >= -slop && localX < view.getWidth() + slop && localY < view.getHeight() + slop;
    }

    /**
     * 将父布局中的坐标转换为child中的坐标
     */
    public static void transformPoint(ViewGroup parent, View child, float[] localXY) {
        // Maps parent coordinates into the child by adding the parent's scroll and subtracting the
        // child's left and top, updating the array in place.
        localXY[0] += (parent.getScrollX() - child.getLeft());
        localXY[1] += (parent.getScrollY() - child.getTop());
    }

}
