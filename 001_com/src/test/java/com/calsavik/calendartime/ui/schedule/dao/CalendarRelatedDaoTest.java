/*
 * Uses CalendarRelatedDao from DatabaseManager. The link helper builds a model keyed by add time
 * and type, with an alarm time and calendar id 7. One test saves the same key twice and checks
 * that a single row keeps the later alarm. The other deletes by add time and checks which rows
 * survive.
 */
package com.calsavik.calendartime.ui.schedule.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.schedule.model.CalendarRelatedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A schedule's link to the device calendar (external calendars part), kept in the app database through its DAO:
 * schedule time and link type are the key, saving again updates, deleting a schedule drops all its links.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarRelatedDaoTest {

    private final CalendarRelatedDao dao = DatabaseManager.getInstance().getDao(CalendarRelatedDao.class, CalendarRelatedModel.class);

    /**
     * Only add time, type and alarm time vary between calls. The calendar id is always 7.
     */
    private static CalendarRelatedModel link(long addTime, String type, long alarmTime) {
        CalendarRelatedModel m = new CalendarRelatedModel();
        m.setAddTime(addTime);
        m.setType(type);
        m.setAlarmTime(alarmTime);
        m.setCalendarId(7L);
        return m;
    }

    @Test
    public void savingTheSameScheduleAndTypeAgainUpdatesTheLink() {
        dao.saveRelated(link(1000L, "event", 10L));
        // Same add time and type as the previous save, so this replaces the alarm time 10 with 20
        // instead of adding a row.
        dao.saveRelated(link(1000L, "event", 20L));
        // A different type under the same add time makes a separate link.
        dao.saveRelated(link(1000L, "reminder", 30L));

        List<CalendarRelatedModel> events = dao.queryByAddTimeAndType(1000L, "event");
        assertEquals(1, events.size());
        // 20 shows that the later save overwrote the earlier one.
        assertEquals(20L, (long) events.get(0).getAlarmTime());
        assertEquals(1, dao.queryByAddTimeAndType(1000L, "reminder").size());
    }

    @Test
    public void deletingAScheduleDropsAllItsLinksAndNoOthers() {
        dao.saveRelated(link(1000L, "event", 10L));
        dao.saveRelated(link(1000L, "reminder", 30L));
        dao.saveRelated(link(2000L, "event", 40L));

        // Drops both the "event" and "reminder" links of 1000. The link of 2000 must stay.
        dao.deleteByAddTime(1000L);

        assertTrue(dao.queryByAddTimeAndType(1000L, "event").isEmpty());
        assertTrue(dao.queryByAddTimeAndType(1000L, "reminder").isEmpty());
        assertEquals(1, dao.queryByAddTimeAndType(2000L, "event").size());
    }
}
