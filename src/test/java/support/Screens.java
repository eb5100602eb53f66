/*
 * Drives Robolectric screens from tests: it reads views by id, lays out RecyclerViews so their row
 * holders exist, taps rows, and works the newest dialog through ShadowDialog.getLatestDialog. The
 * dialog helpers cast that dialog to the kind they expect, so they must follow the tap that opened
 * it. A wrong kind gives a ClassCastException. Gestures that end in a click or a confirm then idle
 * the main looper, so work posted by the screen has run before the test asserts.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowDialog;

/** Small reads and gestures the screen tests share. */
public final class Screens {
    private Screens() {
    }

    /** The list, laid out so that its rows exist. */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView creates view holders only during layout. Measuring and laying it out in a
        // fixed 1080×1920 box makes holders for the rows that fit. Without this step,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Rows of data (an adapter's empty view is not one). */
    public static int rows(Activity activity, int id) {
        return rows((RecyclerView) activity.findViewById(id));
    }

    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A BaseQuickAdapter counts its empty view as one item, so the size of its data is read
        // instead. For example, an empty list showing an empty view gives 0 here, where
        // getItemCount would give 1.
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        // -1 tells a list with no adapter apart from one with zero rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    public static void tapRow(Activity activity, int id, int position) {
        // Only rows inside the 1920-pixel box get a holder. A position beyond them gives a null
        // holder and a NullPointerException here.
        list(activity, id).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a date in the date dialog that the last tap opened (month is 0-based, as in Calendar). */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate moves the picker. The positive button then passes the picker's year, 0-based
        // month and day to the dialog's OnDateSetListener.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the date listener posted to the main thread before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog that the last tap opened as it stands. */
    public static void confirmDialog() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list in the dialog that the last tap opened. */
    public static void chooseInDialog(int listId, int position) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // The dialog's list gets the same layout pass as list() gives, because its rows have no
        // holders until then.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Sets the year and month wheels of the month dialog that the last tap opened and confirms (month 0-based). */
    public static void pickMonth(int year, int month) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // The wheels are found by walking the dialog's view tree. The first NumberPicker found is
        // set as the year and the second as the month, so their order in the layout decides which
        // is which.
        collect(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        // The 0-based month is shifted by one before it is set. For example, 0 for January sets
        // the wheel to 1.
        wheels.get(1).setValue(month + 1);
        confirmDialog();
    }

    /**
     * Depth-first, in child order, so the pickers are collected in the order the layout declares
     * them.
     */
    private static void collect(android.view.View view, java.util.List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Pulls the list up at its end, as to load more; pullDown pulls it down at its top, as to refresh. */
    public static void pullUp(Activity activity, int refreshId, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // The list scrolls to its last row and the looper is idled first, so the drag starts with
        // the list at its end. A list without an adapter fails here with a NullPointerException.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.findViewById(refreshId), 800, 300);
    }

    public static void pullDown(Activity activity, int refreshId) {
        drag(activity.findViewById(refreshId), 300, 800);
    }

    private static void drag(android.view.View layout, float from, float to) {
        long t = android.os.SystemClock.uptimeMillis();
        // The finger moves in two steps, first a fifth of the way and then to the end. For
        // example, pullUp from 800 to 300 moves to y=700 and then to 300. All events are at x=100,
        // share the down time t and are 10 ms apart.
        float mid = from + (to - from) / 5;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, mid, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, to, 0));
    }
}
