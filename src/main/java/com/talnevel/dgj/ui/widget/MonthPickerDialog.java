/*
 * The constructor builds the whole dialog: two NumberPickers in a centred row, a cancel button
 * with no action, and a confirm button that reads both wheels. showPicker only shows it.
 */
package com.talnevel.dgj.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 月份选择: a year wheel and a month wheel (months 0-11, as in Calendar), opened on the
 * calendar's year and month; "确定" reports the pair through OnMonthSetListener.
 */
public class MonthPickerDialog extends AlertDialog {

    public interface OnMonthSetListener {
        void onMonthSet(int year, int month);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;

    public MonthPickerDialog(Context context, Calendar calendar, final OnMonthSetListener listener) {
        super(context);
        yearPicker = new NumberPicker(context);
        // Years run 10 either side of the calendar's year, 21 values in all.
        yearPicker.setMinValue(calendar.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR) + 10);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker = new NumberPicker(context);
        // The wheel shows months 1 to 12, so Calendar MONTH 2 opens on 3 and is reported back as
        // 2.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        setView(layout);
        // A null click listener still closes the dialog, as AlertDialog buttons dismiss on click;
        // confirm with a null listener also only closes it.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onMonthSet(yearPicker.getValue(), monthPicker.getValue() - 1);
                }
            }
        });
    }

    public void showPicker() {
        show();
    }
}
