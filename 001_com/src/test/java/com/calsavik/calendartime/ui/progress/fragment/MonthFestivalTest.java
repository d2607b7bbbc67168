package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.ChannelHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** US region (the google channel on an English system): with the lunar line switched off, the month view's days name the US festivals. */
@RunWith(RobolectricTestRunner.class)
public class MonthFestivalTest {

    @Test
    public void usMonthsShowIndependenceDayAndChristmas() {
        ChannelHelper.channel = "google";
        Locale.setDefault(Locale.US);
        ContainerActivity setting = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mView);
        setting.findViewById(R.id.mLunar).findViewById(R.id.switch_right).performClick();
        MeNav.leave(setting);
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        assertEquals("4", dayShowing(month, 7, "Independence Day"));
        assertEquals("25", dayShowing(month, 12, "Christmas Day"));
    }

    /** Swipes the month pager from the shown month to monthOfYear of its year; the day number of the cell that shows label. */
    private static String dayShowing(MonthViewFragmentNew month, int monthOfYear, String label) {
        ViewPager2 pager = (ViewPager2) ((ViewGroup) month.requireView()).getChildAt(1);
        pager.setCurrentItem(pager.getCurrentItem() + monthOfYear - new LocalDate(month.getSelectedTime()).getMonthOfYear(), false);
        CalendarTabDriver.idle();
        View cell = (View) CalendarTabDriver.findText(pager, label).getParent();
        return ((TextView) ((ViewGroup) cell).getChildAt(0)).getText().toString();
    }
}
