/*
 * Gives one target check-ins on two consecutive days, then reads the longest-streak cell on the
 * statistics page's week card. Yesterday's check-in is written straight through the DAO with a
 * date one day back, while today's goes through the tab's own punch flow, and the expected text
 * depends on the weekday the test runs.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** "Stretch" checked in yesterday and today: the statistics' week card gives the longest streak as 2 days (1 on a Monday, yesterday lying in last week). */
@RunWith(RobolectricTestRunner.class)
public class TargetStreakTest {

    @Test
    public void weekCardShowsTheLongestStreak() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Stretch");
        // The target's start is moved a day back before the check-in dated that day is written.
        TargetSteps.startYesterday("Stretch");
        TargetSteps.dao().punchCard(TargetSteps.find("Stretch"), new Date(System.currentTimeMillis() - 86_400_000L), false);   // checked in yesterday
        TargetSteps.punch(main, "Stretch", "");
        LoadingHelper.reset();
        TargetSteps.inTab(main, R.id.iv_aim_target_statistics).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> page.findViewById(R.id.tv_item_cell_max_punch) != null && !MeNav.backgroundBusy());
        // On a Monday, yesterday was Sunday of the previous week, so only today's check-in counts
        // toward this week's streak.
        String streak = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "1" : "2";
        assertEquals(streak, ((TextView) page.findViewById(R.id.tv_item_cell_max_punch)).getText().toString());
    }
}
