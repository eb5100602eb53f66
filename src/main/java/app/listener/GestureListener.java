/*
 * Joins the inherited success, error and connect callbacks with eight gesture callbacks, so an
 * implementer must supply all eleven. onScrollEnd, onScroll, onPress and onDrag get a
 * RefreshFooter; onScrollStart, onTap, onSwipe and onFlick get a RefreshHeader.
 */
package app.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface GestureListener extends ResultListener,ConnectListener {

    /**
     * Some callbacks receive the header and others the footer.
     */
    void onScrollStart(  RefreshHeader e, boolean isDragging);

    void onScrollEnd(  RefreshFooter e, boolean isDragging);

    void onScroll(  RefreshFooter e, float scrollTotal, int deltaX, int deltaY, int deltaTotal);

    void onTap(  RefreshHeader e, int offsetX, int offsetY);

    void onPress(  RefreshFooter e, int touchX, int touchY);

    void onSwipe(  RefreshHeader e, float scrollTotal, int deltaX, int deltaY, int deltaTotal);

    void onDrag(  RefreshFooter e, float offsetTotal, int deltaX, int deltaY, int deltaTotal);

    void onFlick(  RefreshHeader e, float velocity, int vectorX, int vectorY, int scrollTotal);

}
