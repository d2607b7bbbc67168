/*
 * Saves a schedule three hours ahead with two reminders, refreshes alarms for all schedules, and
 * polls AlarmDao for type-1 rows. It then moves the schedule one hour later, saves it again and
 * refreshes only its add time. The rows must move with it.
 */
package com.calsavik.calendartime.ui.schedule.dao;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A schedule's reminders become alarm rows (type 1), and moving the schedule moves its rows. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAlarmRowsTest {

    /**
     * Polls up to 100 times at 50 ms, about five seconds, until exactly two rows exist and the
     * first equals expectFirst. It returns the last read even without a match, so the assertion
     * shows the actual times.
     */
    static List<Long> rowsAfter(AlarmDao dao, long expectFirst) throws InterruptedException {
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            times.clear();
            for (AlarmModel a : dao.getAlarmsByType(1)) times.add(a.getAlarmTime());
            if (times.size() == 2 && times.get(0) == expectFirst) break;
            Thread.sleep(50);
        }
        return times;
    }

    @Test
    public void remindersBecomeRowsThatFollowTheSchedule() throws Exception {
        // Rounds now down to whole minutes and adds 180 minutes. For example, 10:17:42 gives
        // 13:17:00.
        long begin = (System.currentTimeMillis() / 60000 + 180) * 60000;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000);
        s.setAllDay(0);
        s.setRemind(1);
        // The two reminder entries. The assertion expects them as begin minus 30 minutes and begin
        // itself.
        s.setRemindTypeString("准时,提前30分钟");
        ScheduleDao scheduleDao = DbHelper.getScheduleDao();
        scheduleDao.saveSchedule(s, null, null);
        scheduleDao.refreshAlarms(null, null);
        AlarmDao dao = DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class);
        List<Long> times = rowsAfter(dao, begin - 1800000);
        // The earlier reminder comes first in the rows read.
        assertEquals(List.of(begin - 1800000, begin), times);

        long later = begin + 3600000;
        s.setBeginTime(later);
        // Show dates are moved along with begin and end, so the stored occurrence matches the new
        // times.
        s.setShowBeginDate(later);
        s.setEndTime(later + 3600000);
        s.setShowEndDate(later + 3600000);
        scheduleDao.saveSchedule(s, null, null);
        // Refreshes only the moved schedule, by its add time.
        scheduleDao.refreshAlarms(null, s.getAddTime());
        times = rowsAfter(dao, later - 1800000);
        assertEquals(List.of(later - 1800000, later), times);
    }
}
