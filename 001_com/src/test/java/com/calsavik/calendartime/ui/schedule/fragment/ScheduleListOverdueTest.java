/*
 * A Robolectric test seeds three schedules around today, opens ScheduleListFragment with showType
 * 4, and checks which titles it lists. Yesterday's unfinished schedule must appear, while
 * yesterday's finished one and tomorrow's one must not.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The all-schedules list opened as the overdue sheet's "view all" does (its own JVM: no other method's background work on the database). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListOverdueTest {
    /**
     * Milliseconds in one hour and in one day.
     */
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;

    /** The overdue sheet's "view all" (showType 4) lists only unfinished schedules that have ended. */
    @Test
    public void overdueListShowsOnlyUnfinishedPastRows() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // Start of today from the DAO, the base for every begin time.
        long today = dao.getDayStartTime(System.currentTimeMillis());
        String[] titles = {"Missed errand", "Filed report", "Next trip"};
        // Yesterday 09:00 twice and tomorrow 09:00. Each schedule ends an hour later, so only the
        // first two have ended when the test runs.
        long[] begins = {today - DAY + 9 * HOUR, today - DAY + 9 * HOUR, today + DAY + 9 * HOUR};
        for (int i = 0; i < 3; i++) {
            ScheduleModel m = new ScheduleModel();
            m.setListingContent(titles[i]);
            m.setSystemFlag(1);
            m.setBeginTime(begins[i]);
            m.setEndTime(begins[i] + HOUR);
            // Only the second schedule, "Filed report", is marked finished.
            m.setFinished(i == 1 ? 1 : 0);
            dao.saveSchedule(m, null, null);
        }
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("showType", 4);
        ContainerActivity page = MeNav.open(ScheduleListFragment.class, args);
        RecyclerView list = page.findViewById(R.id.enter_recycler);
        // Waits for the expected row before checking that the others are absent, so those checks
        // run on a loaded list.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Missed errand")));
        assertFalse(MeNav.texts(list).contains("Filed report"));
        assertFalse(MeNav.texts(list).contains("Next trip"));
    }
}
