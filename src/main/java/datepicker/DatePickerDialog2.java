/*
 * Builds a dialog in code with three NumberPickers for year, month and day and two buttons, and
 * keeps the wheels inside the Calendar range min..max. Every wheel change reads the picked date
 * back with getPickedDate and passes it to setSelectedDate. That method clamps the date into the
 * range and resets each wheel's bounds for the chosen year and month. The range starts at ten
 * years either side of now. The mode only hides the day wheel; getPickedDate decides whether the
 * day counts.
 */
package datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog: year and month (mode 1, the default) or year, month and day (mode 2), kept
 * inside the range set by setDateRange. Confirm hands the picked date and the mode to its listener;
 * the dialog closes unless the listener returns true.
 */
public class DatePickerDialog2 extends Dialog {

    public static final int MODE_MONTH = 1;
    public static final int MODE_DAY = 2;

    public interface OnDateConfirmListener {
        /**
         * positionId receives the dialog's current mode, MODE_MONTH or MODE_DAY, and a true return
         * keeps the dialog open.
         */
        boolean onDateConfirm(View v, Date date, int positionId);
    }

    /** Confirm listener that is not told the mode. */
    public interface OnConfirmListener extends OnDateConfirmListener {
        boolean onConfirm(View v, Date date);

        @Override
        default boolean onDateConfirm(View v, Date date, int positionId) {
            return onConfirm(v, date);
        }
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Button cancelButton;
    private final Button confirmButton;
    /**
     * Read by getPickedDate: in MODE_MONTH the returned date is always the first of the month.
     */
    private int mode = MODE_MONTH;
    /**
     * Stored only for getPickerHeight; the layout uses the pixel value worked out in
     * setPickerHeight.
     */
    private int pickerHeight;
    /**
     * min and max keep their time of day, so a date on min's day but at an earlier hour is still
     * replaced by min in setSelectedDate.
     */
    private Calendar min;
    private Calendar max;

    public DatePickerDialog2(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        pickers.addView(dayPicker);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        // Width 0 with weight 1 and height -2 (WRAP_CONTENT) splits the row evenly between the two
        // buttons.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(pickers);
        root.addView(buttons);
        setContentView(root);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Re-clamping on every change keeps the month and day bounds in step; for example,
                // in MODE_DAY moving from March 31 to February gives day 28 (or 29) and the day
                // wheel's max becomes that day.
                setSelectedDate(getPickedDate());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        Calendar now = Calendar.getInstance();
        min = (Calendar) now.clone();
        // The default range runs from ten years before to ten years after now, at the current time
        // of day.
        min.add(Calendar.YEAR, -10);
        max = (Calendar) now.clone();
        max.add(Calendar.YEAR, 10);
        setCancelButton("取消", null);
        // Both default buttons have no listener, so each one just dismisses the dialog.
        setConfirmButton("确定", null);
        setMode(MODE_MONTH);
        setSelectedDate(now.getTime());
    }

    public void setCancelButton(String text, final View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Cancel always dismisses, after the optional listener has run.
                dismiss();
            }
        });
    }

    public void setConfirmButton(String text, final OnDateConfirmListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read at click time, so it reflects the wheels as last clamped by
                // setSelectedDate.
                if (listener == null || !listener.onDateConfirm(v, getPickedDate(), mode)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The pickable range; when clamp is false the range only marks the start and end years.
     */
    public void setDateRange(Date from, Date to, boolean clamp) {
        min = Calendar.getInstance();
        min.setTime(from);
        max = Calendar.getInstance();
        max.setTime(to);
        // With clamp the current pick is kept but pushed into the new range; without it the pick
        // jumps to the range's end date.
        setSelectedDate(clamp ? getPickedDate() : to);
    }

    public void setDateType(int type) {
        setMode(type);
    }

    /** Height of the wheels in dp. */
    public int getPickerHeight() {
        return pickerHeight;
    }

    public void setPickerHeight(int dp) {
        pickerHeight = dp;
        // Converts dp to rounded pixels, for example 180dp at density 2.75 gives 495px; a width of
        // -2 is WRAP_CONTENT.
        int px = Math.round(dp * getContext().getResources().getDisplayMetrics().density);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            picker.setLayoutParams(new LinearLayout.LayoutParams(-2, px));
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Hiding the day wheel leaves its bounds as they are; getPickedDate ignores the wheel's
        // value in MODE_MONTH.
        dayPicker.setVisibility(mode == MODE_DAY ? View.VISIBLE : View.GONE);
    }

    public void setSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A date outside min..max is replaced by the nearer bound, time of day included.
        if (c.before(min)) {
            c = (Calendar) min.clone();
        } else if (c.after(max)) {
            c = (Calendar) max.clone();
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // The year bounds are set first; the month and day bounds below then depend on the chosen
        // year and month.
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(year);
        // The month wheel holds 1..12, narrowed only in the edge years; for example, min
        // 2015-03-10 gives months 3..12 in 2015.
        monthPicker.setMinValue(year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12);
        monthPicker.setValue(month);
        // The day bounds narrow only in the exact edge month: with min 2015-03-10, March 2015
        // offers days 10..31 and April 2015 offers days 1..30.
        boolean minMonth = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1;
        dayPicker.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        dayPicker.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public Date getPickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Starts from the first of the month so getActualMaximum sees the right month, and clear()
        // leaves the time at midnight; day 31 in April is capped to 30.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int day = Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, mode == MODE_DAY ? day : 1);
        return c.getTime();
    }
}
