/*
 * Checks that repeating schedules are drawn on each month-grid cell they fall on. Schedules are
 * saved straight through the dao before the month tab opens. The helper grid finds the month page
 * on screen, cell maps an index from 0 to 41 to row i/7 and column i%7, and text reads one child
 * of a cell. One test checks that a daily schedule from the 1st fills every later cell; the other
 * checks that a yearly rule saved on this month's third Saturday shows on next year's third
 * Saturday.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.RepeatType;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Month view: repeating schedules show on every grid cell their rule falls on. */
@RunWith(RobolectricTestRunner.class)
public class MonthRepeatGridTest {

    /**
     * Saves a half-hour schedule, end = begin + 1,800,000 ms, with the given repeat type and
     * custom rule; the rule may be null.
     */
    private static void save(String title, long begin, int repeatType, String rule) {
        ScheduleModel m = new ScheduleModel();
        m.setListingContent(title);
        m.setBeginTime(begin);
        m.setEndTime(begin + 1800_000L);
        m.setRepeatType(repeatType);
        m.setCustomRepeatString(rule);
        DbHelper.getScheduleDao().saveSchedule(m, null, null);
    }

    /** The shown month page: six rows of seven day cells (number, label, sticker, titles). */
    private static ViewGroup grid(MonthViewFragmentNew month) {
        // The pager keeps other month pages as fragments, but only the one on screen is resumed.
        for (Fragment f : month.getChildFragmentManager().getFragments())
            if (f instanceof ItemMonthViewFragment && f.isResumed()) return (ViewGroup) f.requireView();
        // Returns null when no month page is resumed, and callers then fail on first use.
        return null;
    }

    private static ViewGroup cell(ViewGroup grid, int i) {
        // Index 17, for example, is row 2, column 3.
        return (ViewGroup) ((ViewGroup) grid.getChildAt(i / 7)).getChildAt(i % 7);
    }

    private static String text(ViewGroup cell, int child) {
        return ((TextView) cell.getChildAt(child)).getText().toString();
    }

    @Test
    public void aDailyScheduleShowsOnEveryCellFromItsStart() {
        ScheduleDao dao = DbHelper.getScheduleDao();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);   // the month's 1st stands in the grid's first row, so more than a week of cells follows it on any date
        save("Stretch", dao.getDayStartTime(start.getTimeInMillis()) + 7 * 3600_000L, RepeatType.DAY.getValue(), null);
        ViewGroup grid = grid((MonthViewFragmentNew) CalendarTabDriver.open(0));
        int first = -1;
        // Walks all 42 cells; once the first Stretch cell is found, every later cell must show it
        // too.
        for (int i = 0; i < 42; i++) {
            boolean shown = text(cell(grid, i), 3).contains("Stretch");
            if (first < 0 && shown) first = i;
            if (first >= 0) assertTrue("cell " + i + " " + text(cell(grid, i), 0), shown);
        }
        // The first cell showing it must be the 1st, so cells before the start stay empty.
        assertEquals("1", text(cell(grid, first), 0));
        assertTrue(42 - first > 7);
    }

    @Test
    public void aYearlyThirdSaturdayFallsOnNextYearsThirdSaturday() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        save("Choir", DbHelper.getScheduleDao().getDayStartTime(thirdSaturday(now.get(Calendar.YEAR), month).getTimeInMillis()) + 10 * 3600_000L,
            RepeatType.CUSTOM.getValue(), "{\"CustomRepeatType\":\"2003\",\"Years\":{\"interval\":\"1\",\"subType\":\"5\",\"yearWeek\":\"" + month + "-3-6\"}}");
        MonthViewFragmentNew page = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        ViewPager2 pager = (ViewPager2) ((ViewGroup) page.requireView()).getChildAt(1);
        // Twelve pages on is the same month of the next year.
        pager.setCurrentItem(pager.getCurrentItem() + 12, false);
        CalendarTabDriver.idle();
        String expected = "" + thirdSaturday(now.get(Calendar.YEAR) + 1, month).get(Calendar.DAY_OF_MONTH);
        assertEquals(expected, dayShowing(pager, "Choir"));
    }

    /** The day number of the first cell under root whose titles name title. */
    private static String dayShowing(android.view.View root, String title) {
        // A match counts only when its parent has exactly four children, the shape of a day cell,
        // so other texts holding the title are skipped; the depth-first search returns the first
        // hit.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(title) && root.getParent() instanceof ViewGroup
            && ((ViewGroup) root.getParent()).getChildCount() == 4) return text((ViewGroup) root.getParent(), 0);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String d = dayShowing(((ViewGroup) root).getChildAt(i), title);
                if (d != null) return d;
            }
        return null;
    }

    /**
     * Steps day by day from the 1st to the first Saturday, then adds 14 days: if the 1st is a
     * Wednesday, that gives the 4th and then the 18th.
     */
    private static Calendar thirdSaturday(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time of day, so the result is midnight of the chosen day.
        c.clear();
        c.set(year, month - 1, 1);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, 14);
        return c;
    }
}
