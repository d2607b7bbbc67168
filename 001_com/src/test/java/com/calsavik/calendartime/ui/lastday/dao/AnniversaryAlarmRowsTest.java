/*
 * Saves a countdown day through LastDayDao and a birthday through BirthScheduleDao, then reads the
 * alarm rows that AlarmDao holds by type. The test polls for those rows instead of reading them
 * right after the saves. Both dates come from one Calendar set to 09:00:00.000 three days ahead,
 * so the expected alarm times can be compared exactly.
 */
package com.calsavik.calendartime.ui.lastday.dao;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A countdown day and a birthday saved with reminders get their alarm rows (types 4 and 3) at 09:00 of the reminder day. */
@RunWith(RobolectricTestRunner.class)
public class AnniversaryAlarmRowsTest {

    @Test
    public void countdownAndBirthdayRemindersBecomeAlarmRows() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        LastDayModel d = new LastDayModel();
        d.setLastDayTitle("Exam");
        // Only the date is stored, as yyyy-MM-dd in the US locale. The 09:00 in the asserted alarm
        // time therefore comes from the code that saves the day, not from this string.
        d.setLastDayDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        // With this reminder setting the type 4 alarm is expected 86,400,000 ms before 09:00 of
        // the day. For a day three days ahead, that is 09:00 two days ahead.
        d.setRemindTypeString("提前1天");
        DatabaseManager.getInstance().getDao(LastDayDao.class, LastDayModel.class).saveLastDay(d);
        BirthScheduleModel b = new BirthScheduleModel();
        b.setBirthTitle("Mum");
        b.setBeginTime(day.getTimeInMillis());
        b.setRemind(1);
        // With this reminder setting the type 3 alarm is expected at the birthday's begin time
        // itself.
        b.setRemindTypeString("当天");
        DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class).saveBirthSchedule(b);

        AlarmDao alarms = DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class);
        // At most 100 polls 50 ms apart, about 5 seconds. If both types never appear, the get(0)
        // calls below fail with an index error rather than a timeout.
        for (int i = 0; i < 100 && (alarms.getAlarmsByType(4).isEmpty() || alarms.getAlarmsByType(3).isEmpty()); i++) Thread.sleep(50);
        assertEquals(day.getTimeInMillis() - 86400000L, (long) alarms.getAlarmsByType(4).get(0).getAlarmTime());
        assertEquals(day.getTimeInMillis(), (long) alarms.getAlarmsByType(3).get(0).getAlarmTime());
    }
}
