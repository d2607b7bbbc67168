/*
 * Ends a minute of focus through FocusKit, opens the statistics page from the focus tab and checks
 * its log list and today's total.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A minute of focus ended on the focus tab shows in its statistics: today's focus time and the recent-log row. */
@RunWith(RobolectricTestRunner.class)
public class FocusStatisticsTest {
    @Test
    public void endedFocusShowsInTheStatistics() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        FocusKit.focusAMinute(main);
        main.findViewById(R.id.statistics_button).performClick();
        ContainerActivity page = FocusKit.nextPage(main);
        ViewGroup logs = page.findViewById(R.id.statistics_focus_log);
        // The log rows arrive later, so up to 50 settles are spent waiting for the first.
        for (int i = 0; i < 50 && logs.getChildCount() == 0; i++) FocusKit.settle();
        assertEquals(1, logs.getChildCount());
        int[] dot = new int[2], date = new int[2];   // the row's date stands beside its timeline dot
        logs.getChildAt(0).findViewById(R.id.item_log_circle_view).getLocationOnScreen(dot);
        logs.getChildAt(0).findViewById(R.id.tv_date).getLocationOnScreen(date);
        // The date's screen x must lie right of the dot's right edge; a dot at x 40 with width 24
        // needs the date past 64.
        assertTrue(date[0] > dot[0] + logs.getChildAt(0).findViewById(R.id.item_log_circle_view).getWidth());
        // Only checks that today's text contains a 1, matching the one minute ended.
        assertTrue(((TextView) page.findViewById(R.id.statistics_today_focus)).getText().toString().contains("1"));
    }
}
