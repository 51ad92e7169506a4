/*
 * Groups callback interfaces as nested types: a list picker that reports its chosen text and
 * index, a time picker, styling hooks that apply data to given views, and an integer resource
 * callback. None carries behaviour of its own.
 */
package com.valnedor.scoliosis.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppContract {

    public interface DefaultPickerView {
        void setFinishClick(String content,int position);
    }

    /**
     * Both callbacks hand back the time string, on confirm and on delete alike.
     */
    public interface TimePickerView {
        void setFinishClick(String time);
        void setDeleteClick(String time);
    }


    public interface ChooseResourceData {
        void setIntegralTaskData(Context context, LinearLayout layout, ImageView imageView, String color);

        void setTextViewLeftData(Context context, TextView m_textView, String covertColor);

        void setTextViewTopData(Context context, TextView title, String specificChoice);

        void setImageViewData(ImageView msgImage, String credit);

    }

    public interface ChooseResourceCallBack { //资源数据

        void resource(int i);

    }
}
