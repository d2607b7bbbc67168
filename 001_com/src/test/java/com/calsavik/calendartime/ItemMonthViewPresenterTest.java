/*
 * Saves three schedules through the schedule DAO and runs ItemMonthViewPresenter.getEvents for the
 * current month. It waits for the callback while idling the main looper, then checks how many
 * entries were handed over.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

/** The month presenter's schedule events for a month. */
@RunWith(RobolectricTestRunner.class)
public class ItemMonthViewPresenterTest {

    /**
     * Saves a half-hour schedule starting at begin with the given repeat type. The two nulls are
     * passed straight to saveSchedule.
     */
    private static void save(String title, long begin, int repeatType) {
        ScheduleModel m = new ScheduleModel();
        m.setListingContent(title);
        m.setBeginTime(begin);
        m.setEndTime(begin + 1800_000L);
        m.setRepeatType(repeatType);
        DbHelper.getScheduleDao().saveSchedule(m, null, null);
    }

    @Test
    public void getEventsHandsOverTheMonthsSingleAndRepeatedSchedules() throws Exception {
        ScheduleDao dao = DbHelper.getScheduleDao();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // start is the beginning of the first day of the current month, by the DAO's reckoning of
        // day starts.
        long start = dao.getDayStartTime(c.getTimeInMillis());
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.add(Calendar.MONTH, 1);
        // end is one millisecond before the first day of next month starts, so the range covers
        // exactly this month.
        long end = dao.getDayStartTime(c.getTimeInMillis()) - 1;
        // One schedule repeats daily from the month's first morning and one falls on the month's
        // tenth day. The third lies five days before the month begins.
        save("Stretch", start + 7 * 3600_000L, RepeatType.DAY.getValue());
        save("Dentist", start + 9 * 86_400_000L + 10 * 3600_000L, 10);
        save("Last month", start - 5 * 86_400_000L, 10);
        List<?>[] got = new List<?>[1];
        // The callback only stores the list. The loop below waits up to 20 seconds for it, idling
        // the main looper every 20 ms so that posted results are delivered.
        new ItemMonthViewPresenter().getEvents(start, end, (list, key) -> { got[0] = list; return Unit.INSTANCE; }, false, false, false);
        for (long until = System.currentTimeMillis() + 20_000; got[0] == null && System.currentTimeMillis() < until; Thread.sleep(20))
            ShadowLooper.idleMainLooper();
        assertNotNull(got[0]);
        // The expected count is one more than the days in the month, for example 31 for a 30-day
        // month.
        assertEquals(days + 1, got[0].size());
    }
}
