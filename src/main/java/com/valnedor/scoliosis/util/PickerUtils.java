/*
 * Builds and shows a year-month-day picker dialog limited to January 1, 1950 through today, and
 * reports the chosen date to the caller's view contract as a yyyy-MM-dd string. Every Date coming
 * off the wheels is formatted by getTime. Scrolling the wheels updates a header label, and the
 * confirm button or the library's select callback passes the string to setFinishClick. The picker,
 * the last confirmed string and the header label sit in static fields, so each call replaces the
 * previous picker's values, and the click handlers act on the latest one.
 */
package com.valnedor.scoliosis.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valnedor.scoliosis.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PickerUtils {
    /**
     * Kept static so the button listeners inside the custom layout can return data from and
     * dismiss the picker built in the same call.
     */
    private static TimePickerView timePickerView;
    /**
     * Date string last delivered through onTimeSelect; it stays unset until that callback first
     * runs.
     */
    private static String selectTime;
    /**
     * Header label of the custom layout; it is assigned in customLayout and rewritten on every
     * wheel change.
     */
    private static TextView tvSelectTime;

    public static void optionPicker(Activity activity, AppContract.DefaultPickerView mView) {
    }

    public static void IntegralDetailsTimePicker(Activity activity, AppContract.TimePickerView mView) {
        Calendar selectedDate = Calendar.getInstance();
//起始时间
        Calendar startDate = Calendar.getInstance();
        int defaultYear=1950;
        int defaultMouth=1;
        int defaultDay=1;
        // Calendar months start at 0, so month value 1 is passed as 0: the lower bound is January 1,
        // 1950.
        startDate.set(defaultYear,defaultMouth - 1,defaultDay);
//结束时间
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today's date, taken from selectedDate, so future dates cannot be
        // chosen; the initial selection is also today.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectTime = getTime(date);
                // Formats the date again instead of reusing selectTime; both give the same string
                // for this date.
                mView.setFinishClick(getTime(date));

            }
        })
//设置选中回调
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // This is null until a custom layout has been inflated, so changes that
                        // arrive earlier are ignored.
                        if (tvSelectTime != null) {
                            tvSelectTime.setText(getTime(date));
                        }
                    }
                }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                //绑定最大最小事件，参数为Calendar类型
                .setLayoutRes(R.layout.integral_details_time_picker, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.time_picker_tv_finish);
                        TextView tvCancel = v.findViewById(R.id.time_picker_tv_cancel);
                        tvSelectTime = v.findViewById(R.id.time_picker_tv_selecttime);
                        ImageView ivDelete = v.findViewById(R.id.time_picker_iv_delete);

                        // Shows today's date before any wheel has moved, because the change
                        // listener only fires on scroll.
                        tvSelectTime.setText(getTime(selectedDate.getTime()));
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mView.setFinishClick(selectTime);
                                // returnData makes the library pass the wheels' current date to
                                // onTimeSelect, which reports it through setFinishClick.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();

                            }
                        });
                        ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(0xFFCFDFE2)
                .setTextColorCenter(0xFF013243)
                .setTextColorOut(0xFFA8BFC8)
                .setItemVisibleCount(3)
                .build();

        timePickerView.show();
    }

    private static String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The pattern gives zero-padded dates in the default time zone; for example, March 5, 2021
        // becomes 2021-03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
