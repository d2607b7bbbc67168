package com.calsavik.calendartime;

import static org.junit.Assert.assertNotNull;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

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
}
