/*
 * Draws an animated bar chart with one coloured column per value from setData, labels from
 * setMonthList under the X axis, fixed 0 to 100 labels on the Y axis and grid lines. Call setData
 * with a non-empty list, then setOnDraw(true), then start(). onDraw does nothing until the flag is
 * set, and with no data the slot-width division divides by zero. start runs a 500 ms
 * HistogramAnimation that fills animationProgress and invalidates the view on each frame. All
 * drawing steps share one Paint, so colour, stroke and text size carry from one step into the
 * next.
 */
package com.valnedor.scoliosis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChartView extends View {

    private double maxAxisValueY;
    private int unit;
    private int unitNum;
    private String unitDesc;
    private int axisDivideSizeX = 100;
    private int axisDivideSizeY = 5;
    private int width, height;
    /**
     * Initializers run after the super constructor, so getContext() is usable here; originX is the
     * left margin and originY the baseline, in pixels fixed from dp at construction.
     */
    private final int originX = dip2px(getContext(), 50);
    private final int originY = dip2px(getContext(), 180);
    private List<Integer> data = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    /**
     * Colours are chosen by column index, so with more than six values drawColumn indexes past
     * this array and throws.
     */
    private int[] columnColors = {
            Color.parseColor("#fa7b48"),
            Color.parseColor("#fca640"),
            Color.parseColor("#f5bb47"),
            Color.parseColor("#99b943"),
            Color.parseColor("#63c3db"),
            Color.parseColor("#649cdb")
    };

    private boolean isDraw = false;
    /**
     * Pixels reserved above the plot; the drawable plot height everywhere is height - topY.
     */
    private final int topY = dip2px(getContext(), 120);
    /**
     * Current value of each bar while it grows, the same length as data; setData zeroes it and
     * HistogramAnimation fills it.
     */
    private double[] animationProgress;
    private HistogramAnimation animation;
    private Paint mPaint = new Paint();
    private float titleSize = sp2px(getContext(), 14);


    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<Integer> data) {
        this.data = data;
        // Collections.max throws on an empty list, so empty data fails here rather than during
        // drawing.
        this.maxAxisValueY = Collections.max(data);
        animationProgress = new double[data.size()];
        for (int i = 0; i < data.size(); i++) {
            animationProgress[i] = 0;
        }
        // Each data set gets a fresh 500 ms animation, which start() relies on.
        animation = new HistogramAnimation();
        animation.setDuration(500);
    }

    public void setMonthList(List<String> monthList) {
        this.monthList = monthList;
    }

    public void setOnDraw(boolean onDraw) {
        isDraw = onDraw;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters because later steps inherit Paint state: the tick marks reuse the axis
        // colour and 3 px stroke, and the Y labels and bar values use the 12sp bold text size set
        // for the X labels.
        if (isDraw) {
            drawAxisX(canvas, mPaint);
            drawAxisScaleMarkX(canvas, mPaint);
            /**绘制背景横线**/
            drawBankGroundLines(canvas, mPaint);
//绘制X轴标注
            drawAxisScaleMarkValueX(canvas, mPaint);
//绘制Y轴标注
            drawAxisScaleMarkValueY(canvas, mPaint);
//绘制柱形
            drawColumn(canvas, mPaint);
        }
    }

    /**
     * 绘制X轴
     */
    private void drawAxisX(Canvas canvas, Paint _paint) {
        _paint.setColor(Color.parseColor("#c0c0c0"));
        _paint.setStrokeWidth(3);
        _paint.setAntiAlias(true);
        canvas.drawLine(originX, originY, originX + width, originY, _paint);
    }

    /**
     * Rounds value up to the next multiple of its power of ten and records the matching unit
     * fields. The loop counts digits: for 45, 45/10 = 4.5 < 10 gives unitNum 1 and a result of
     * ceil(4.5)*10 = 50. For 150 it reaches unitNum 2 and returns ceil(1.5)*100 = 200, while an
     * exact 20 stays 20. The do-while runs at least once, so 3 also falls in case 1 and becomes
     * 10.
     */
    private int getCellValue(float value) {
        unitNum = 0;
        int unitValue = 1;
        do {
            unitValue *= 10;
            unitNum++;
        }
        while (!(value / unitValue < 10));
        // Each case rounds to its power of ten and sets unit and unitDesc; case 1 also resets unit
        // and unitNum to 0.
        switch (unitNum) {
            case 1:
                if (value % 10 != 0) {
                    value = ((int) Math.ceil(value / 10)) * 10;
                }
                unit = 0;
                unitNum = 0;
                unitDesc = "元";
                break;
            case 2:
                if (value % 100 != 0) {
                    value = ((int) Math.ceil(value / 100)) * 100;
                }
                unit = 100;
                unitDesc = "百元";
                break;
            case 3:
                if (value % 1000 != 0) {
                    value = ((int) Math.ceil(value / 1000)) * 1000;
                }
                unit = 1000;
                unitDesc = "千元";
                break;
            case 4:
                if (value % 10000 != 0) {
                    value = ((int) Math.ceil(value / 10000)) * 10000;
                }
                unit = 10000;
                unitDesc = "万元";
                break;
            case 5:
                if (value % 100000 != 0) {
                    value = ((int) Math.ceil(value / 100000)) * 100000;
                }
                unit = 100000;
                unitDesc = "十万元";
                break;
            case 6:
                if (value % 1000000 != 0) {
                    value = ((int) Math.ceil(value / 1000000)) * 1000000;
                }
                unit = 1000000;
                unitDesc = "百万元";
                break;
            case 7:
                if (value % 10000000 != 0) {
                    value = ((int) Math.ceil(value / 10000000)) * 10000000;
                }
                unit = 10000000;
                unitDesc = "千万元";
                break;
            case 8:
                if (value % 100000000 != 0) {
                    value = ((int) Math.ceil(value / 100000000)) * 100000000;
                }
                unit = 100000000;
                unitDesc = "亿元";
                break;
            case 9:
                if (value % 1000000000 != 0) {
                    value = ((int) Math.ceil(value / 1000000000)) * 1000000000;
                }
                unit = 1000000000;
                unitDesc = "十亿元";
                break;
        }
        return (int) value;
    }

    /**
     * 绘制Y轴标注
     */
    private void drawAxisScaleMarkValueY(Canvas canvas, Paint mPaint) {
        // A zero maximum would make every scale step zero, so 5 is used instead.
        if (maxAxisValueY == 0) {
            maxAxisValueY = 5;
        }
        int nowHeight = height - topY;
        // Integer division: with 200 px of plot height, each of the five steps is 40 px, which
        // matches the grid lines.
        float lineHeight = nowHeight / axisDivideSizeY;//分割的线长度
        float scaleMarkValue = (float) (maxAxisValueY / axisDivideSizeY);//y轴标识的值，每个单位对应值
        // Called only for its effect on the unit fields; the rounded step it returns is discarded.
        getCellValue(scaleMarkValue);
        mPaint.setColor(Color.parseColor("#B8B8B8"));
        // The labels are fixed at 0 to 100 in steps of 20, whatever the data.
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("20");
        list.add("40");
        list.add("60");
        list.add("80");
        list.add("100");
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            float v = mPaint.measureText(value);
            // x centres the text within the left margin; label i sits i steps above the baseline.
            canvas.drawText(value, (originX - v) / 2, originY - i * lineHeight, mPaint);
        }
    }

    /**
     * 绘制背景横线
     */
    private void drawBankGroundLines(Canvas canvas, Paint mPaint) {
        mPaint.setStrokeWidth(dip2px(getContext(), 0.8f));
        mPaint.setColor(Color.parseColor("#e6e6e6"));
        int nowHeight = height - topY;
        // Uses the same integer step as the Y labels, so each line lines up with labels 20 through
        // 100; the baseline is the X axis itself.
        float scaleMarkValue = nowHeight / axisDivideSizeY;//每格的高度
        for (int i = 0; i < axisDivideSizeY; i++) {
            canvas.drawLine(originX, originY - ((i + 1) * scaleMarkValue), originX + width, originY - ((i + 1) * scaleMarkValue), mPaint);
        }
    }

    /**
     * 绘制柱形
     */
    private void drawColumn(Canvas canvas, Paint mPaint) {
        if (data == null) {
            return;
        }
        // Each value gets an equal slot of width / count pixels (integer division).
        float waith = width / data.size();
        float columnWidth = dip2px(getContext(), 18);//柱形宽度
        float cellValue = (float) (maxAxisValueY / axisDivideSizeY);
        // Top of the scale is five times the rounded step: a max of 100 gives step 20 and top 100,
        // while a max of 37 gives step 7.4, rounded to 10, so top 50.
        float lastAxisValueY = axisDivideSizeY * getCellValue(cellValue);
        if (animationProgress == null || animationProgress.length <= 0) {
            return;
        }
        for (int i = 0; i < animationProgress.length; i++) {
            mPaint.setColor(columnColors[i]);
            // Bar height is plot height times value over the scale top; with 200 px, top 50 and
            // value 37, the bar rises 148 px.
            double v = (height - topY) * animationProgress[i];
            float top = (float) (originY - v / lastAxisValueY);
            // Centres the column in its slot. The value text starts a third of the spare width in
            // and 10 dp above the bar, and shows the final value rather than the animated one.
            float waithOne = (waith - columnWidth) / 2;
            canvas.drawRect(originX + waith * i + waithOne, top, originX + waith * i + waithOne + columnWidth, originY, mPaint);
            canvas.drawText(data.get(i) + "", originX + waith * i + (waith - columnWidth) / 3, top - dip2px(getContext(), 10), mPaint);
        }
    }

    /**
     * 绘制X轴刻度
     */
    private void drawAxisScaleMarkX(Canvas canvas, Paint mPaint) {
        // Draws axisDivideSizeX ticks one slot apart, each 4 dp long below the axis; ticks past
        // the view width land outside the canvas.
        float waith = width / data.size();
        for (int i = 0; i < axisDivideSizeX; i++) {
            canvas.drawLine(originX + i * waith, originY, originX + i * waith, originY + dip2px(getContext(), 4), mPaint);
        }
    }

    /**
     * 绘制x轴标注
     */

    private void drawAxisScaleMarkValueX(Canvas canvas, Paint mPaint) {
        mPaint.setColor(Color.parseColor("#B8B8B8"));
        mPaint.setTextSize(sp2px(getContext(), 12));
        mPaint.setFakeBoldText(true);
        // mPaint measures each label to centre it in its slot, but StaticLayout draws it with a
        // separate non-bold TextPaint that wraps at 200 px and hangs below the axis.
        float waith = width / data.size();
        for (int i = 0; i < monthList.size(); i++) {
            float v = mPaint.measureText(monthList.get(i));
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.parseColor("#B8B8B8"));
            textPaint.setTextSize(sp2px(getContext(), 12));
            textPaint.setAntiAlias(true);
            StaticLayout staticLayout = new StaticLayout(monthList.get(i), textPaint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // save/restore limits the translate to this label, so the next one starts from the
            // untranslated canvas.
            canvas.save();
            canvas.translate(originX + i * waith + (waith - v) / 2, originY + dip2px(getContext(), 0));
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    int dip2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 18 dp at density 2.75 is 49.5
        // and becomes 50.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    int sp2px(Context context, float spVal) {
        // Same rounding but with scaledDensity, so text sizes follow the user's font scale.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void start() {
        // Uses the animation created by setData.
        startAnimation(animation);
    }

    /**
     * 生长动画
     */
    private class HistogramAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // While growing, values are truncated to whole numbers (at 0.5, a value of 80 shows as
            // 40); the final frame sets the exact values.
            if (interpolatedTime < 1) {
                for (int i = 0; i < animationProgress.length; i++) {
                    animationProgress[i] = (int) (interpolatedTime * data.get(i));
                }
            } else {
                for (int i = 0; i < animationProgress.length; i++) {
                    animationProgress[i] = data.get(i);
                }
            }
            // Each frame requests a redraw, so onDraw paints the new heights.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
