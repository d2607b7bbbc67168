/*
 * Checks the log section of the week statistics. The test checks in a target with a note and opens
 * the statistics page from the tab. It scrolls the week list row by row until a section titled
 * with the week-log string is bound. It then checks that the section's "All" control is visible
 * and that tapping it starts another page.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The week statistics of a target checked in with a note show its log section, whose "All" opens every log. */
@RunWith(RobolectricTestRunner.class)
public class TargetStatisticsLogTest {

    @Test
    public void weekLogSectionOpensAllLogs() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Journal");
        // The non-empty note gives the target a log, which the week statistics need in order to
        // show this section.
        TargetSteps.punch(main, "Journal", "first page");
        LoadingHelper.reset();
        TargetSteps.inTab(main, R.id.iv_aim_target_statistics).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        String logTitle = page.getString(R.string.text_target_punch_week_log);
        // RecyclerView binds only the rows near the screen, so each position is scrolled to in
        // turn, and row lays the list out again before searching.
        TargetSteps.await(() -> {
            RecyclerView week = page.findViewById(R.id.rv_target_statistics_week);
            if (week == null || week.getAdapter() == null) return false;
            for (int i = 0; i < week.getAdapter().getItemCount(); i++) {
                week.scrollToPosition(i);
                if (TargetSteps.row(page, R.id.rv_target_statistics_week, R.id.item_cell_statistics_title, logTitle) != null) return true;
            }
            return false;
        });
        View all = TargetSteps.row(page, R.id.rv_target_statistics_week, R.id.item_cell_statistics_title, logTitle)
                .findViewById(R.id.item_cell_statistics_title_click);
        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        // openStarted fails unless the next started activity is a ContainerActivity; that is the
        // test's check that "All" opened the logs page.
        TargetSteps.openStarted(page);
    }
}
