package com.calsavik.calendartime.ui.progress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Month day detail: tapping a marked day of the month grid opens the detail pager on that day. */
@RunWith(RobolectricTestRunner.class)
public class MonthDayDetailTest {

    @Test
    public void tapOnAMarkedDayOpensItsDetail() {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(month.getChildFragmentManager(), "addSchedule_month", "Museum");
        ((View) CalendarTabDriver.findText(month.requireView(), "Museum").getParent()).performClick();
        CalendarTabDriver.idle();
        MonthViewDayDetailDialog detail = (MonthViewDayDetailDialog) CalendarTabDriver.child(month, "monthDayDetail");
        assertNotNull(detail);
        assertTrue(detail.getDialog().isShowing());
        assertTrue(new LocalDate(detail.getSelectedTime()).equals(LocalDate.now()));
    }
}
