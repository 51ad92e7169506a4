// Stand-in for Android-PickerView's TimePickerView.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog of the custom layout with an android.widget.DatePicker placed in its LinearLayout @id/timepicker (limited to
 * the range); returnData() hands the picked day to the OnTimeSelectListener.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final OnTimeSelectListener selectListener;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, Calendar date, Calendar startDate,
                          Calendar endDate, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener) {
        this.selectListener = selectListener;
        // layoutRes is inflated even with no CustomListener; the library uses its own layout in
        // that case.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar c = date != null ? date : Calendar.getInstance();
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (picker, y, m, d) -> {
            if (changeListener != null) {
                changeListener.onTimeSelectChanged(getDate());
            }
        });
        LinearLayout box = view.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        box.addView(datePicker);
        if (customListener != null) {
            customListener.customLayout(view);
        }
        dialog = new Dialog(context);
        dialog.setContentView(view);
    }

    /**
     * Only the day is kept: the cleared Calendar leaves hours, minutes and seconds at 0, unlike
     * the library's time wheels.
     */
    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return c.getTime();
    }

    public void show() {
        dialog.show();
    }

    public void returnData() {
        selectListener.onTimeSelect(getDate(), null);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
