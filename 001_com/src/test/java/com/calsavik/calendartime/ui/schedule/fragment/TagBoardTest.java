package com.calsavik.calendartime.ui.schedule.fragment;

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
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The schedule home's project board: a tag gets its own tab, and that tab lists the tag's schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class TagBoardTest {

    @Test
    public void aTagTabListsItsSchedule() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("YY");
        ScheduleTagTypeModel tag = new ScheduleTagTypeModel();
        tag.setAddTime("888");
        tag.setClassName("Garden");
        tag.setClassLogo("ClassLogo_1");
        ManageTagsDeleteTest.tags().saveOrUpdate(tag, false);
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Plant roses");
        m.setClassName("888");
        m.setBeginTime(dayStart + 20 * 3600_000L);
        m.setEndTime(dayStart + 21 * 3600_000L);
        dao.saveSchedule(m, null, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NoteMainFragment notes = (NoteMainFragment) main.getCurrentFragment();
        ScheduleMainFragment home = (ScheduleMainFragment) notes.mAdapter.getMFragments().get(0);
        ((TabLayout) home.requireView().findViewById(R.id.cutViewTab)).getTabAt(2).select();
        androidx.viewpager.widget.ViewPager pager = home.requireView().findViewById(R.id.mViewpage);
        View board = ((com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter) pager.getAdapter()).getFragment(2).requireView();
        for (int i = 0; i < 40 && !ManageTagsDeleteTest.holds(board, "Garden"); i++) idle();
        TabLayout tagTabs = board.findViewById(R.id.mTabLayout);
        tagTabs.getTabAt(1).select();
        for (int i = 0; i < 40 && !ManageTagsDeleteTest.holds(board, "Plant roses"); i++) idle();
        assertTrue(ManageTagsDeleteTest.holds(board, "Plant roses"));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
