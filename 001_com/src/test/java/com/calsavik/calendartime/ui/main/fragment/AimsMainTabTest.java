/*
 * Opens the punch-card tab through TargetSteps, creates a target named Walk and lays out the top
 * week pager. It clicks the first day cell and, if needed, the seventh, stopping once the tab's
 * selected time differs from the start of today. That other day must lie within a week. Tapping
 * today must then bring back Walk's row with the selection back on today.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.DayBoundaryUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The punch-card tab: a day of the week pager selects that day; "today" brings back today with its targets. */
@RunWith(RobolectricTestRunner.class)
public class AimsMainTabTest {

    @Test
    public void weekPagerSelectsADayAndTodayReturns() {
        MainActivity main = TargetSteps.openPunchTab();
        AimsMainFragment tab = (AimsMainFragment) main.getCurrentFragment();
        TargetSteps.createTarget(main, "Walk");
        // The start of today is the value the tab's selected time is compared with.
        long today = DayBoundaryUtils.getStartOfDay(System.currentTimeMillis());
        View pager = main.findViewById(R.id.mTopWeek);
        TargetSteps.layout(pager);
        View other = null;
        // Today can be day1 or day7 of the shown week, but not both, so trying the two cells
        // always reaches a different day.
        for (int id : new int[]{R.id.day1, R.id.day7}) {
            View cell = TargetSteps.all(pager, id).get(0);
            cell.performClick();
            TargetSteps.await(() -> true);
            if (tab.getSelectTime() != today) { other = cell; break; }
        }
        // 7L * 86400000L is seven days in milliseconds, and every day of the shown week is closer
        // than that to today.
        assertTrue(other != null && Math.abs(tab.getSelectTime() - today) < 7L * 86400000L);
        tab.getView().findViewById(R.id.tv_today).performClick();
        TargetSteps.await(() -> TargetSteps.row(main, "Walk") != null);
        assertEquals(today, tab.getSelectTime());
    }
}
