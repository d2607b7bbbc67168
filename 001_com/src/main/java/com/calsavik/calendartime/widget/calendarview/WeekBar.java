/*
 * A horizontal bar of weekday labels whose order follows a week-start value: 1 keeps the array
 * order, 2 shifts it forward by one, and any other value shifts it back by one. The styling
 * methods act only when the runtime class is exactly WeekBar, so subclasses apply their own colors
 * and layout. onMeasure fixes the height to the controller's week bar height.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsavik.calendartime.widget.calendarview.CalendarController;
import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.DimenUtil;
import com.calsavik.calendartime.R;

public class WeekBar extends LinearLayout {
    /**
     * Set by setup or setDelegate, and read by onMeasure and updateWeekColors.
     */
    public CalendarController delegate;

    public WeekBar(Context context) {
        super(context);
        // Inflates only for the exact class, so each subclass must inflate its own label layout.
        if ("com.calsavik.calendartime.widget.calendarview.WeekBar".equals(getClass().getName())) {
            LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        }
    }

    /**
     * Maps a date's weekday to its column for the given week start, with i = weekDay + 1. Start 1
     * returns weekDay. Start 2 returns 6 when weekDay is 0, else weekDay - 1. Any other start
     * returns 0 when weekDay is 6, else weekDay + 1. For example, weekDay 3 with start 2 gives
     * column 2.
     */
    public int calcDayIndex(CalendarDate paramCalendarDate, int paramInt) {
        int i = paramCalendarDate.getWeekDay();
        i++;
        if (paramInt == 1)
            return i - 1;
        if (paramInt == 2) {
            if (i == 1)
                return 6;
            return i - 2;
        }
        if (i == 7)
            return 0;
        return i;
    }

    /**
     * Indexes week_string_array, which must hold at least seven entries. Start 1 reads the same
     * index, start 2 reads the next one (wrapping 6 to 0), and any other start reads the previous
     * one (wrapping 0 to 6). So column 0 reads entry 1 under start 2 and entry 6 otherwise.
     */
    public String getWeekLabel(int paramInt1, int paramInt2) {
        String[] arrayOfString = getContext().getResources().getStringArray(R.array.week_string_array);
        if (paramInt2 == 1)
            return arrayOfString[paramInt1];
        if (paramInt2 == 2) {
            if (paramInt1 == 6)
                paramInt1 = 0;
            else
                paramInt1++;
            return arrayOfString[paramInt1];
        }
        if (paramInt1 == 0)
            paramInt1 = 6;
        else
            paramInt1--;
        return arrayOfString[paramInt1];
    }

    public void onDayDrawn(CalendarDate paramCalendarDate, int paramInt, boolean paramBoolean) {
    }

    public void updateWeekColors(int paramInt) {
        if (!"com.calsavik.calendartime.widget.calendarview.WeekBar".equalsIgnoreCase(getClass().getName()))
            return;
        setBackgroundColor(this.delegate.getWeekBackground());
        for (int i = 0; i < getChildCount(); i++) {
            String weekString = getWeekLabel(i, paramInt);
            String[] arrayOfString = getContext().getResources().getStringArray(R.array.week_string_array);
            // Labels equal to array entries 0 or 6 get the accent color; every other label gets
            // the weekday text color.
            if ((weekString.equals(arrayOfString[0])) || (weekString.equals(arrayOfString[6])))
                ((TextView) getChildAt(i)).setTextColor(this.delegate.getAccentColor());
            else
                ((TextView) getChildAt(i)).setTextColor(this.delegate.getWeekdayTextColor());
            ((TextView) getChildAt(i)).setText(weekString);
        }
    }

    public void applyStyle(CalendarController paramCalendarController) {
        if (!"com.calsavik.calendartime.widget.calendarview.WeekBar".equalsIgnoreCase(getClass().getName()))
            return;
        setBackgroundColor(paramCalendarController.getWeekBackground());
        invalidate();
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        if (this.delegate != null) {
            // The height is forced to the controller's bar height, or to 40dp before a delegate is
            // set, and the parent's height spec is ignored.
            super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(this.delegate.getWeekBarHeight(), View.MeasureSpec.EXACTLY));
        } else {
            paramInt2 = DimenUtil.dp2px(getContext(),40.0f);
            super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(paramInt2, View.MeasureSpec.EXACTLY));
        }
    }

    public void setDelegate(CalendarController paramCalendarController) {
        this.delegate = paramCalendarController;
    }

    public void setTextColor(int paramInt) {
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setTextColor(paramInt);
    }

    /**
     * The size is taken in pixels.
     */
    public void setTextSize(int paramInt) {
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, paramInt);
    }

    /**
     * The controller is stored for every class, but size, color, background and padding are
     * applied only to an exact WeekBar.
     */
    public void setup(CalendarController paramCalendarController) {
        this.delegate = paramCalendarController;
        if ("com.calsavik.calendartime.widget.calendarview.WeekBar".equalsIgnoreCase(getClass().getName())) {
            setTextSize(delegate.getWeekTextSize());
            setTextColor(paramCalendarController.getWeekTextColor());
            setBackgroundColor(paramCalendarController.getWeekBackground());
            int i = paramCalendarController.getCalendarPadding();
            setPadding(i, 0, i, 0);
        }
    }

}
