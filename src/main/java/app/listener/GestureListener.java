package app.listener;

import layout.AsyncContext;
import layout.TouchEvent;

/**
 * Implementers must also provide onSuccess, onError and onConnect, because this interface extends
 * ResultListener and ConnectListener.
 */
public interface GestureListener extends ResultListener,ConnectListener {

    /**
     * Some callbacks receive an AsyncContext and others a TouchEvent.
     */
    void onScrollStart(  AsyncContext e, boolean isDragging);

    void onScrollEnd(  TouchEvent e, boolean isDragging);

    void onScroll(  TouchEvent e, float scrollTotal, int deltaX, int deltaY, int deltaTotal);

    void onTap(  AsyncContext e, int offsetX, int offsetY);

    void onPress(  TouchEvent e, int touchX, int touchY);

    void onSwipe(  AsyncContext e, float scrollTotal, int deltaX, int deltaY, int deltaTotal);

    void onDrag(  TouchEvent e, float offsetTotal, int deltaX, int deltaY, int deltaTotal);

    void onFlick(  AsyncContext e, float velocity, int vectorX, int vectorY, int scrollTotal);

}
