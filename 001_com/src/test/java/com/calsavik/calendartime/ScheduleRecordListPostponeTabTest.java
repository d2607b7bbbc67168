/*
 * Fills a ScheduleRecordListPresenter with two unfinished one-off schedules of class Work, one
 * overdue and one marked auto-postponed. It narrows the presenter to that class and checks which
 * titles filterByClassName returns for the postponed tab.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A label's postponed tab, narrowed to one class, lists that class's postponed schedules, not its overdue ones. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRecordListPostponeTabTest {
    private static final long HOUR = 3_600_000L;

    @Test
    public void classFilterOfPostponedTabListsPostponedSchedules() {
        long now = System.currentTimeMillis();
        ScheduleRecordListPresenter presenter = new ScheduleRecordListPresenter();
        // Missed errand ended two hours ago with autoPutOff 0. Moved call starts a day from now
        // with autoPutOff 1. The second list given to initData is empty.
        presenter.initData(Arrays.asList(schedule("Missed errand", now - 3 * HOUR, 0), schedule("Moved call", now + 24 * HOUR, 1)), new ArrayList<>());
        // className is set directly on the presenter after initData, to the class both schedules
        // carry.
        presenter.className = "Work";

        List<String> shown = new ArrayList<>();
        for (ScheduleModel m : presenter.filterByClassName(ScheduleFilterType.POSTPONE)) shown.add(m.getListingContent());
        // Only Moved call is expected, so the overdue schedule with autoPutOff 0 is left out of
        // this tab.
        assertEquals(Arrays.asList("Moved call"), shown);
    }

    /**
     * Builds a one-hour, unfinished, non-repeating schedule of class Work with the given
     * autoPutOff flag.
     */
    private static ScheduleModel schedule(String title, long begin, int autoPutOff) {
        ScheduleModel m = new ScheduleModel();
        m.setListingContent(title);
        m.setClassName("Work");
        m.setRepeatType(RepeatType.NONE.getValue());
        m.setBeginTime(begin);
        m.setEndTime(begin + HOUR);
        m.setFinished(0);
        m.setAutoPutOff(autoPutOff);
        return m;
    }
}
