/*
 * Two Robolectric tests on the notes tab's schedule home at a fixed 400x900 dp screen. The first
 * seeds a "Garden" tag and opens the schedule editor through the router's create_schedule link. It
 * sets the start day to today, picks the tag and saves. Then it builds MainActivity, selects the
 * home's third tab, and waits for the board to show the tag and, on the board's second tab, the
 * schedule. The second selects the same third tab, recreates the activity and checks it comes back
 * on the same bottom tab. Both store the agreement flag and the bottom index "YY" before
 * MainActivity is built.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The schedule home's project board: a schedule saved in the editor with a tag is listed on that tag's tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ProjectBoardTest {

    @Test
    public void aTaggedScheduleIsListedOnItsTagTab() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("YY");
        ScheduleTagTypeModel tag = new ScheduleTagTypeModel();
        tag.setAddTime("888");
        tag.setClassName("Garden");
        tag.setClassLogo("ClassLogo_1");
        // The tag's addTime "888" is its key, and "Garden" is the text searched for in the tag
        // dialog and on the board.
        ManageTagsDeleteTest.tags().saveOrUpdate(tag, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link is dispatched from a plain host with no extras, and EditorSteps.open(host) is
        // then given that host.
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Plant roses");
        // The board lists today's schedules; a new one starts at the next full hour (tomorrow after 23:00): its day is set to today.
        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance(), start = Calendar.getInstance();
        // Whole hours since the epoch, plus one, times an hour. At 14:20 the value becomes 15:00,
        // and at 23:30 it becomes 00:00 of the next day.
        start.setTimeInMillis((System.currentTimeMillis() / 3600_000L + 1) * 3600_000L);
        // For example, at 23:30 on 31 January the next hour falls on 1 February. The sheet then
        // opens on February, so prePage steps back to January before today is tapped.
        if (start.get(Calendar.MONTH) != today.get(Calendar.MONTH)) sheet.findViewById(R.id.prePage).performClick(); // the sheet opens on the start's month
        EditorSteps.tapDay(sheet.findViewById(R.id.vp_month), today, today.get(Calendar.DAY_OF_MONTH));
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.tagName).performClick();
        EditorSteps.settle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.add_status_recycler);
        // The list is measured and laid out at an exact 1000x2000 px, so its rows get bounds and
        // the touch at (5, 5) lands inside the first point of the matching row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = ManageTagsDeleteTest.row(list, "Garden");
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing down time t, make one tap
        // delivered as touch events.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        // A new MainActivity is built without an intent, and it loads the schedule saved above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditorSteps.settle();
        ScheduleMainFragment home = (ScheduleMainFragment) ((NoteMainFragment) main.getCurrentFragment()).mAdapter.getMFragments().get(0);
        ((TabLayout) home.requireView().findViewById(R.id.cutViewTab)).getTabAt(2).select();
        ViewPager pager = home.requireView().findViewById(R.id.mViewpage);
        // getFragment(2) is the board page that belongs to the third tab just selected.
        View board = ((MainPagerAdapter) pager.getAdapter()).getFragment(2).requireView();
        // Waits for up to 40 settle rounds until the tag's name appears. After that, the board's
        // second tab is selected and searched for the schedule title.
        for (int i = 0; i < 40 && !ManageTagsDeleteTest.holds(board, "Garden"); i++) EditorSteps.settle();
        ((TabLayout) board.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        for (int i = 0; i < 40 && !ManageTagsDeleteTest.holds(board, "Plant roses"); i++) EditorSteps.settle();
        assertTrue(ManageTagsDeleteTest.holds(board, "Plant roses"));
    }

    @Test
    public void theScheduleHomeIsMadeAgainWhenThePhoneTurns() throws Exception {
        // With the board shown, a turn makes the activity again: the fragment manager makes the home's pages, the quadrant lists and the board's tab pages again from their class names alone.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("YY");
        Intent home = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        ShadowLooper.idleMainLooper();
        ScheduleMainFragment shown = (ScheduleMainFragment) ((NoteMainFragment) main.get().getCurrentFragment()).mAdapter.getMFragments().get(0);
        ((TabLayout) shown.requireView().findViewById(R.id.cutViewTab)).getTabAt(2).select();
        EditorSteps.settle();
        // recreate destroys the activity and builds a new one from its saved state, the same path
        // a screen rotation takes.
        main.recreate();
        ShadowLooper.idleMainLooper();
        // The bottom tab must come back as the "YY" value stored before start-up.
        assertEquals("YY", main.get().getCurrentTag());
    }
}
