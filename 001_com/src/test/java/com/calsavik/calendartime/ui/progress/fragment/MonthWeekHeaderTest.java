/*
 * Opens the month page and reads its weekday header, switches the week-start setting to Monday
 * through the Me tab's personal settings, then opens the month page again and reads the header a
 * second time. The header is read by joining the text of every child of the fragment root's first
 * child, so that bar must stay the root's first child and hold only TextViews.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Month view: its header names the seven weekdays from the week-start setting's day (Sunday, or Monday once picked). */
@RunWith(RobolectricTestRunner.class)
public class MonthWeekHeaderTest {

    @Test
    public void headerStartsOnTheWeekStartDay() {
        assertEquals("日一二三四五六", header((MonthViewFragmentNew) CalendarTabDriver.open(0)));
        // Two taps in a row: personal settings from the Me page, then the week-start screen from
        // there. The setting is left before the month page is opened again, so the second read
        // sees the changed value.
        ContainerActivity setting = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mWeekStart);
        setting.findViewById(R.id.mSelectMon).performClick();
        MeNav.leave(setting);
        assertEquals("一二三四五六日", header((MonthViewFragmentNew) CalendarTabDriver.open(0)));
    }

    private static String header(MonthViewFragmentNew month) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) month.requireView()).getChildAt(0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) names.append(((TextView) bar.getChildAt(i)).getText());
        return names.toString();
    }
}
