/*
 * Opens the calendar tab's day view, merges one schedule into the database through the DAO's sync
 * path, and checks that the open view shows it only after a broadcast to RemindReceiver carrying
 * pull-result extras. The first assertion shows that the DAO write by itself leaves the view
 * unchanged, so the second one ties the redraw to the broadcast.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** A pull merges a schedule from the server; the sync's "pull" result broadcast makes the open day view show it. */
@RunWith(RobolectricTestRunner.class)
public class SyncResultRefreshTest {
    @Test
    public void pulledScheduleShowsAfterTheResultBroadcast() {
        // The cast throws ClassCastException if the fragment opened for index 2 is not a
        // DayViewFragment.
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // The event starts 10 hours after today's day start, because 3,600,000 ms is one hour.
        // With a midnight day start, it runs from 10:00 to 11:00 today.
        long now = System.currentTimeMillis(), begin = dao.getDayStartTime(now) + 10 * 3600000L;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Pulled meeting");
        // Add, create and update times are all one minute in the past.
        s.setAddTime(now - 60000L);
        s.setCreateTime(now - 60000L);
        s.setUpdateTime(now - 60000L);
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000L);
        s.setShowBeginDate(begin);
        s.setShowEndDate(begin + 3600000L);
        s.setAllDay(0);
        s.setRepeatType(0);
        s.setFinished(0);
        s.setDeleteState(0);
        List<ScheduleModel> pulled = new ArrayList<>();
        pulled.add(s);
        // The schedule is merged with an empty set as the second argument.
        dao.syncSchedules(pulled, new HashSet<>());
        // Pending main-looper work runs before the negative check, so the null result does not
        // just reflect work that had not run yet.
        CalendarTabDriver.idle();
        assertNull(CalendarTabDriver.findText(day.requireView(), "Pulled meeting"));

        Context ctx = RuntimeEnvironment.getApplication();
        // The explicit intent carries hasNewData=true, operate="pull" and pullName="schedule,",
        // with the trailing comma kept as sent.
        ctx.sendBroadcast(new Intent(ctx, RemindReceiver.class).putExtra("hasNewData", true)
                .putExtra("operate", "pull").putExtra("pullName", "schedule,"));
        CalendarTabDriver.idle();
        assertNotNull(CalendarTabDriver.findText(day.requireView(), "Pulled meeting"));
    }
}
