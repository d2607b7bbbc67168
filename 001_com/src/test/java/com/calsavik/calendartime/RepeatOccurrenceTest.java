package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding the occurrences of a repeating schedule. */
@RunWith(RobolectricTestRunner.class)
public class RepeatOccurrenceTest {
    private static final long HOUR = 3_600_000L;

    /** A daily schedule never ticked off (no finished list) still has a next occurrence. */
    @Test
    public void dailyScheduleWithoutFinishedListHasNextOccurrence() {
        long begin = DayBoundaryUtils.INSTANCE.getStartOfDay(System.currentTimeMillis()) + 9 * HOUR;
        ScheduleModel m = new ScheduleModel();
        m.setBeginTime(begin);
        m.setEndTime(begin + HOUR);
        m.setShowBeginDate(begin);
        m.setShowEndDate(begin + HOUR);
        m.setRepeatType(RepeatType.DAY.getValue());
        m.setAllDeleteListingDateString("");
        assertNotNull(RepeatScheduleCalculator.INSTANCE.nextVisibleOccurrence(m, System.currentTimeMillis()));
    }

    /** A daily schedule with no deleted days (the list left null) still gets its occurrence instead of crashing. */
    @Test
    public void dailyScheduleWithoutDeletedListListsItsDays() {
        long begin = DayBoundaryUtils.INSTANCE.getStartOfDay(System.currentTimeMillis()) - 3 * 24 * HOUR;
        ScheduleModel m = new ScheduleModel();
        m.setBeginTime(begin);
        m.setEndTime(begin + HOUR);
        m.setShowBeginDate(begin);
        m.setShowEndDate(begin + HOUR);
        m.setRepeatType(RepeatType.DAY.getValue());
        m.setNotEnd(1);
        // Seen from the end of yesterday, whose occurrence has ended whatever the hour now (today's may still run).
        long yesterdayEnd = DayBoundaryUtils.INSTANCE.getStartOfDay(System.currentTimeMillis()) - 1;
        assertEquals(1, ScheduleRepeatUtil.INSTANCE.getRepeatMapByType(m, yesterdayEnd, ScheduleFilterType.ALL, false).size());
        assertEquals(1, ScheduleRepeatUtil.INSTANCE.getSchedulesForDay(ScheduleFilterType.ALL, System.currentTimeMillis(), java.util.Collections.singletonList(m)).size());
    }

    /** A lunar-monthly schedule begun on lunar 1/15 of 2024 (Feb 24) next falls on lunar 2/15 (Mar 24), seen from lunar 2/1. */
    @Test
    public void lunarMonthlyNextOccurrenceIsInTheCurrentLunarMonth() {
        ScheduleModel m = new ScheduleModel();
        m.setBeginTime(new DateTime(2024, 2, 24, 9, 0).getMillis());
        assertEquals(new DateTime(2024, 3, 24, 0, 0).toDate(),
                MonthlyRepeatRule.INSTANCE.nextOccurrence(m, new DateTime(2024, 3, 10, 9, 0).toDate(), 1));
    }
}
