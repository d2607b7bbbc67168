/*
 * Sets up a count target whose yesterday is punched and filled to its maximum, with today punched
 * after it. It then opens TargetCountDetailFragment for yesterday in its own ContainerActivity.
 * Afterwards the stored punch dates must still include yesterday, and the current target days must
 * equal the value read before the page opened.
 */
package com.calsavik.calendartime.ui.target.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DayBoundaryUtils;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao;
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The count target's day page: opening a day leaves its punch as the day's count says. */
@RunWith(RobolectricTestRunner.class)
public class TargetCountDetailTest {

    @Test
    public void reopeningAFullDayBeforeTheLastPunchKeepsItsPunch() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createCountTarget(main, "Drink water", 2);
        TargetSteps.startYesterday("Drink water");
        // Local midnight today minus 86,400,000 ms (one day) plus 3,600,000 ms (one hour) gives
        // 01:00 yesterday, an hour clear of the day boundary.
        long yesterday = DayBoundaryUtils.getStartOfDay(System.currentTimeMillis()) - 86_400_000L + 3600_000L;
        // This yyyyMMdd key is used both for the day's count record and in the punch-date string
        // checked below.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(yesterday));
        TargetModel t = TargetSteps.find("Drink water");
        // Punching yesterday first and today second makes today the last punch, with yesterday a
        // day before it.
        TargetSteps.dao().updatePunchCardDate(t, yesterday);       // yesterday counted full, then today punched
        TargetSteps.dao().updatePunchCardDate(t, System.currentTimeMillis());
        TargetCountRecordDao counts = DatabaseManager.getInstance().getDao(TargetCountRecordDao.class, TargetCountRecordModel.class);
        TargetCountRecordModel full = counts.getOrCreateByDate(t.getAddTime(), day);
        // A current value equal to the maximum marks the day as full.
        full.setCurrentValue(full.getMaxValue());
        counts.saveForDate(t.getAddTime(), day, full);
        Integer days = TargetSteps.find("Drink water").getCurrentTargetDays();

        Bundle args = new Bundle();
        args.putString(TargetCountDetailFragment.ARG_ADD_TIME, String.valueOf(t.getAddTime()));
        args.putString(TargetCountDetailFragment.ARG_RECORD_TIME, String.valueOf(yesterday));
        Intent page = ContainerActivity.Companion.createIntent(main, TargetCountDetailFragment.class, args, -1);
        Robolectric.buildActivity(ContainerActivity.class, page).setup();
        // A condition that never holds makes waitFor run out its full limit of 10, giving the
        // page's loading time to write whatever it writes.
        MeNav.waitFor(() -> false, 10);

        TargetModel after = TargetSteps.find("Drink water");
        assertTrue(after.getPunchCardDateString().contains(day));
        assertEquals(days, after.getCurrentTargetDays());
    }
}
