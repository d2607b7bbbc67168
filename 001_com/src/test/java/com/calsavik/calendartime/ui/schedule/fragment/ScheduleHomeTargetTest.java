/*
 * Robolectric tests open the notes tab's schedule home on its list page and check what the day's
 * list shows. They cover tapping a count target's row, picking a day in the calendar header, and
 * ending a target from its row. openList and row are static helpers that other tests in the
 * package reuse to reach the list page and to find a row by its title text. Each test seeds data
 * first, either through TargetSteps on the main activity or straight through ScheduleDao. It then
 * opens the list and polls with TargetSteps.await until the row or record change appears.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao;
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The schedule home's list tab (notes tab "YY"): the calendar header picks the day; the day's list holds its schedules and targets, whose rows count a count target up (+1) and end a target. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ScheduleHomeTargetTest {

    /** From the tab bar to the notes tab; returns its schedule home's list page. */
    public static CalendarScheduleFragment openList(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(MainActivity.Companion.loadedTabs().indexOf("YY")).select();
        // Runs the queued main-looper work so the tab switch and its fragment are in place before
        // the current fragment is read.
        ShadowLooper.idleMainLooper();
        // The notes tab's pager adapter holds the schedule home as its first fragment; the casts
        // fail if that layout changes.
        ScheduleMainFragment home = (ScheduleMainFragment) ((NoteMainFragment) main.getCurrentFragment()).mAdapter.getMFragments().get(0);
        // The home must be on its first page; otherwise the test fails here rather than returning
        // the wrong page.
        assertEquals(0, home.getCurrentPage());
        ViewPager pager = home.requireView().findViewById(R.id.mViewpage);
        // Page 0 of the home's own pager is the list fragment.
        return (CalendarScheduleFragment) ((MainPagerAdapter) pager.getAdapter()).getFragment(0);
    }

    static View row(MainActivity main, String title) {
        // Searches recy_schedules for the row whose tv_schedule_title shows this title; callers
        // treat null as "no such row".
        return TargetSteps.row(main, R.id.recy_schedules, R.id.tv_schedule_title, title);
    }

    @Test
    public void aTapOnACountTargetsRowCountsOneMore() {
        MainActivity main = TargetSteps.openPunchTab();
        // Creates a target with a count of 3, then taps its row once.
        TargetModel t = TargetSteps.createCountTarget(main, "Drink water", 3);
        openList(main);
        TargetSteps.await(() -> row(main, "Drink water") != null);
        // Reset before the row tap, as before other clicks that start work.
        LoadingHelper.reset();
        row(main, "Drink water").findViewById(R.id.ll_view).performClick();
        TargetCountRecordDao counts = DatabaseManager.getInstance().getDao(TargetCountRecordDao.class, TargetCountRecordModel.class);
        // The day's count record is looked up by the target's add time and today. A single tap
        // takes its current value to 1, and the wait polls because the write lands after the
        // click.
        TargetSteps.await(() -> Long.valueOf(1L).equals(counts.getOrCreateByDate(t.getAddTime(), TargetSteps.today()).getCurrentValue()));
        // The record's maximum is the 3 given when the target was created.
        assertEquals(Long.valueOf(3L), counts.getOrCreateByDate(t.getAddTime(), TargetSteps.today()).getMaxValue());
    }

    @Test
    public void theCalendarHeaderShowsThePickedDaysSchedule() throws Exception {
        Calendar day = Calendar.getInstance();
        // The day before today, or the 2nd when today is the 1st, so the picked day differs from
        // today and stays in this month.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : day.get(Calendar.DAY_OF_MONTH) - 1);
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // The DAO's start of that day is used both for the schedule's 10:00 to 11:00 span and for
        // the final check.
        long start = dao.getDayStartTime(day.getTimeInMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Piano lesson");
        m.setBeginTime(start + 10 * 3600_000L);
        m.setEndTime(start + 11 * 3600_000L);
        dao.saveSchedule(m, null, null);

        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment list = openList(main);
        TargetSteps.layout(list.requireView());
        // Picks the day on the header's month pager, after layout so the tap lands on a sized
        // view.
        EditorSteps.tapDay(list.requireView().findViewById(R.id.vp_month), day, day.get(Calendar.DAY_OF_MONTH));
        TargetSteps.await(() -> row(main, "Piano lesson") != null);
        // The page's click time is the picked day's start, which is the same value the DAO gave
        // for that day.
        assertEquals(start, list.getClickTime());
    }
    @Test
    public void endingATargetFromItsRowTakesItOffTheList() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Learn Spanish");
        openList(main);
        TargetSteps.await(() -> row(main, "Learn Spanish") != null);
        // The row's tv_label_item_end asks for confirmation first; the alert's positive button
        // confirms.
        row(main, "Learn Spanish").findViewById(R.id.tv_label_item_end).performClick();
        TargetSteps.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once ended, the target's row leaves the list.
        TargetSteps.await(() -> row(main, "Learn Spanish") == null);
        // The stored target, looked up by add time, has its finished field set to 1.
        assertEquals(Integer.valueOf(1), TargetSteps.dao().getTargetByAddTime(t.getAddTime()).getFinished());
    }
}
