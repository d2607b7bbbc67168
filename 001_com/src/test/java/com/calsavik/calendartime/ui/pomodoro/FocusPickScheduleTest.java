/*
 * Tests the schedule tab, which is the second tab of the item picker. Schedules are saved to start
 * now through the schedule DAO, the picker is opened, and its second tab is selected. The list
 * fragment is then searched for in the fragment manager on each pass, because its page and list
 * load in the background. One test taps a listed schedule and waits for its title on the timer.
 * The other saves a second schedule, sends a RemindReceiver pull broadcast, and checks that the
 * new schedule appears once while the earlier one's count stays the same.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.receiver.RemindReceiver;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's schedule tab lists today's schedules; tapping one makes it a focus item and puts it on the timer. */
@RunWith(RobolectricTestRunner.class)
public class FocusPickScheduleTest {
    /**
     * Gives the view an exact 1000×20000 px size. The tall height lets the RecyclerView bind far
     * more rows than a phone-sized list would, so title searches see the whole short list.
     */
    private static void lay(View v) {
        v.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 20000);
    }

    /**
     * Lays the list out, then returns the first child whose tvTitle text equals the title. It
     * returns null when nothing matches; children without a tvTitle are skipped.
     */
    private static View row(RecyclerView list, String title) {
        lay(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Does the same search as row but counts the matches, so a schedule listed twice gives 2.
     */
    private static int count(RecyclerView list, String title) {
        lay(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (t != null && title.contentEquals(t.getText())) n++;
        }
        return n;
    }

    /**
     * Saves a schedule that is not all-day, running from now until one hour (3600000 ms) later, so
     * that it falls on today.
     */
    private static void saveToday(String title) {
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent(title);
        s.setBeginTime(now);
        s.setEndTime(now + 3600000);
        s.setAllDay(0);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
    }

    /** A sync pull ending while the schedule tab is open reloads the list; the schedules already listed are not listed again. */
    @Test
    public void aSyncPullDoesNotListSchedulesAgain() throws Exception {
        saveToday("Essay draft");
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        View root = picker.requireView();
        ((TabLayout) root.findViewById(R.id.pomodoro_table)).getTabAt(1).select();
        RecyclerView list = null;
        // The list is looked up again on each pass because the fragment's view may exist only
        // after a later settle. The loop ends once Essay draft is listed, or after 100 passes.
        for (int i = 0; i < 100 && (list == null || count(list, "Essay draft") == 0); i++) {
            lay(root);
            FocusKit.settle();
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof PomodoroScheduleListFragment && f.getView() != null) list = f.getView().findViewById(R.id.pomodoro_schedule_rv);
        }
        // The count before the pull is kept so that the later check compares against it instead of
        // assuming 1.
        int listed = count(list, "Essay draft");

        // Saved straight to the database after the list has loaded, so only a reload can make it
        // appear.
        saveToday("Reading notes"); // pulled from another device
        Context ctx = RuntimeEnvironment.getApplication();
        // The extras mark the broadcast as a finished pull of schedules carrying new data.
        ctx.sendBroadcast(new Intent(ctx, RemindReceiver.class).putExtra("hasNewData", true)
                .putExtra("operate", "pull").putExtra("pullName", "schedule,"));
        for (int i = 0; i < 100 && count(list, "Reading notes") == 0; i++) FocusKit.settle();
        // The new schedule must be listed exactly once, and the earlier one as many times as
        // before. A reload that appended rows to the old ones would fail this.
        assertEquals(1, count(list, "Reading notes"));
        assertEquals(listed, count(list, "Essay draft"));
    }

    @Test
    public void focusesOnATodaySchedule() throws Exception {
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Essay draft");
        s.setBeginTime(now);
        s.setEndTime(now + 3600000);
        s.setAllDay(0);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        View root = picker.requireView();
        ((TabLayout) root.findViewById(R.id.pomodoro_table)).getTabAt(1).select();
        // row stays null until the fragment's view exists and holds a row titled Essay draft.
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) { // the tab's page and its list load in the background
            lay(root);
            FocusKit.settle();
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof PomodoroScheduleListFragment && f.getView() != null) row = row(f.getView().findViewById(R.id.pomodoro_schedule_rv), "Essay draft");
        }
        // A null row here means the schedule never appeared within 100 passes.
        assertNotNull(row);
        row.performClick();
        TextView title = main.findViewById(R.id.pomodoro_title);
        for (int i = 0; i < 100 && !"Essay draft".contentEquals(title.getText()); i++) { // made in the background, then the picker closes after 200 ms
            // Each pass sleeps 50 ms of wall-clock time for the background work and runs half a
            // second of main-loop tasks, which covers the 200 ms delay before the picker closes.
            Thread.sleep(50);
            FocusKit.advance(500);
        }
        assertEquals("Essay draft", title.getText().toString());
    }
}
