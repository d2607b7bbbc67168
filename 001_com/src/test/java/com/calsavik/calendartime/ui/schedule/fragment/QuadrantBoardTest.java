/*
 * openBoard writes one schedule for today with a chosen priority and optional sub-tasks straight
 * through ScheduleDao. It then builds MainActivity and selects the second of the schedule home's
 * three tabs. It polls until that board shows the title and returns the home fragment. The test
 * calls it with priority 4003 and checks the title is in urgent1Layout and not in urgent4Layout.
 * openBoard is public and static so other tests can reuse the setup.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The schedule home of the notes tab: its "four quadrants" tab shows today's urgent-and-important schedule on the board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class QuadrantBoardTest {

    /** Saves a schedule of today with the priority, opens the home's notes tab and its four-quadrant board. */
    public static ScheduleMainFragment openBoard(String title, int priority) throws Exception {
        // Passes null sub-tasks to the full overload.
        return openBoard(title, priority, null);
    }

    public static ScheduleMainFragment openBoard(String title, int priority, java.util.List<com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel> subTasks) throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("YY");
        SpManager.INSTANCE.setKeyNotFirst("QUADRANT");
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // dayStart is the start of today as ScheduleDao computes it. Begin and end are one and two
        // hours later, so the schedule falls inside today whatever the current time, for example
        // 01:00 to 02:00.
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        // A fixed addTime of 4242 is used, so each call writes a schedule with the same key.
        m.setAddTime(4242L);
        m.setListingContent(title);
        m.setBeginTime(dayStart + 3600_000L);
        m.setEndTime(dayStart + 7200_000L);
        m.setPriorityType(priority);
        dao.saveSchedule(m, null, subTasks);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        NoteMainFragment notes = (NoteMainFragment) main.getCurrentFragment();
        ScheduleMainFragment home = (ScheduleMainFragment) notes.mAdapter.getMFragments().get(0);
        TabLayout tabs = home.requireView().findViewById(R.id.cutViewTab);
        // Asserts the tab count before index 1 is chosen, so a layout with a different number of
        // tabs fails here rather than on the wrong page.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        View board = ((com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter) ((androidx.viewpager.widget.ViewPager) home.requireView().findViewById(R.id.mViewpage)).getAdapter()).getFragment(1).requireView();
        // Up to 40 rounds, each a real 100 ms sleep followed by 100 ms of main-looper time, about
        // 4 seconds in all. Any timeout surfaces in the caller's checks.
        for (int i = 0; i < 40 && !ManageTagsDeleteTest.holds(board, title); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Confirms that the pager followed the tab and shows page 1.
        assertEquals(1, home.getCurrentPage());
        return home;
    }

    @Test
    public void theBoardShowsAnUrgentSchedule() throws Exception {
        ScheduleMainFragment home = openBoard("Tax return", 4003);
        // Only the first and fourth layouts are checked: the title must be in urgent1Layout and
        // absent from urgent4Layout.
        View urgent = home.requireView().findViewById(R.id.urgent1Layout);
        assertTrue(ManageTagsDeleteTest.holds(urgent, "Tax return"));
        assertTrue(!ManageTagsDeleteTest.holds(home.requireView().findViewById(R.id.urgent4Layout), "Tax return"));
    }
}
