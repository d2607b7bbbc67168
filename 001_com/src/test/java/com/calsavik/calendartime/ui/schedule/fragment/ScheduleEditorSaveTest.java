/*
 * Saves a repeating schedule, opens its next-day occurrence in the editor through the
 * showBeginTime argument, changes the title and chooses the first item of the save dialog. The
 * original row must keep its title and list that day as deleted, and one new row must start on
 * that day.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A list row opens the editor on one day of a daily schedule; a new title saved for "only this occurrence" splits that day off. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEditorSaveTest {
    /**
     * One day in milliseconds: 24 × 3,600,000.
     */
    static final long DAY = 86400000L;

    static void settle(Activity page) throws InterruptedException {
        // Twenty rounds of idling the main looper and sleeping 50 ms give about one second for
        // background work and the posted results to finish.
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    @Test
    public void editingOneOccurrenceSplitsItOffTheSeries() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // begin is 09:00 on the day the dao takes as today (day start + 9 × 3,600,000 ms), and the
        // schedule runs one hour from there.
        long begin = dao.getDayStartTime(System.currentTimeMillis()) + 9 * 3600000L;
        ScheduleModel series = new ScheduleModel();
        series.setListingContent("Run");
        series.setBeginTime(begin);
        series.setEndTime(begin + 3600000L);
        series.setAllDay(0);
        series.setRepeatType(11);
        dao.saveSchedule(series, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // begin + DAY is 09:00 tomorrow, so the editor opens on the second occurrence rather than
        // the first.
        args.putLong("showBeginTime", begin + DAY);
        EnterScheduleFragment.Companion.start(host, args, 2, series);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle(page);
        EditText title = page.findViewById(R.id.et_schedule_title);
        assertEquals("Run", title.getText().toString());

        title.setText("Run to the lake");
        page.findViewById(R.id.ll_saveView).performClick();
        // clickOnItem(0) answers the dialog that the save click opens; with no choice made,
        // nothing would be saved and the page would not finish.
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(page);

        assertTrue(page.isFinishing());
        ScheduleModel kept = dao.findByAddTime(series.getAddTime());
        assertEquals("Run", kept.getListingContent());
        // Tomorrow's date in yyyyMMdd form must be in the original's deleted-dates string, so the
        // series skips that one day.
        assertTrue(kept.getAllDeleteListingDateString().contains(com.calsavik.calendartime.TimeUtils.formatTime(begin + DAY, "yyyyMMdd")));
        List<ScheduleModel> found = dao.searchByContent("Run to the lake");
        assertEquals(1, found.size());
        assertEquals(begin + DAY, (long) found.get(0).getBeginTime());
        // The split-off row has repeat type 10, while the series was saved with 11.
        assertEquals(10, (int) found.get(0).getRepeatType());
    }
}
