/*
 * Week header for the target calendar: every weekday label gets the secondary font color and
 * trimmed text, with no weekend accent. The base WeekBar constructor inflates its layout only for
 * the exact WeekBar class, so this constructor inflates the same layout to create the label
 * children that updateWeekColors and setup iterate over.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.widget.calendarview.CalendarController;
import com.calsavik.calendartime.R;

public class TargetWeekBar extends WeekBar {

    public TargetWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
    }

    @Override
    public void updateWeekColors(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            String weekString = getWeekLabel(i, weekStart);
            ((TextView) getChildAt(i)).setTextColor(ColorUtils.getColor(getContext(),R.color.a4_font_secondary));
            ((TextView) getChildAt(i)).setText(weekString.trim());
        }
    }


    /**
     * super.setup must come first because it stores the controller in delegate, which the
     * text-size call reads; the layout params then fill the parent's width with 5px side margins.
     */
    @Override
    public void setup(CalendarController calendarController) {
        super.setup(calendarController);
        setTextSize(delegate.getWeekTextSize());
        setTextColor(calendarController.getWeekTextColor());
        setBackgroundColor(calendarController.getWeekBackground());
        setPadding(calendarController.getCalendarPadding(), 0, calendarController.getCalendarPadding(), 0);
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 0, 5, 0);
        setLayoutParams(layoutParams);
    }
}
