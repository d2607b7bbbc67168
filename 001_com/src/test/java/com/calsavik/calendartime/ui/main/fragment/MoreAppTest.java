/*
 * Two Robolectric tests of MoreAppFragment inside ContainerActivity. The first writes a diary and
 * an anniversary through NoteSteps, checks both summaries with the recursive text helper and
 * follows the anniversary tap to the next page. The second starts the page from a plain host,
 * writes a pomodoro log straight into the database and relies on a pause and resume to show the
 * new total.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment;

import android.app.Activity;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The more-apps page sums up the diary and the anniversaries made in the app and opens the anniversary list. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    @Test
    public void showsSummariesAndOpensTheList() throws Exception {
        NoteSteps.writeDiary("Concert", "loud music");
        NoteSteps.createDay("Moving day");
        ContainerActivity apps = NoteSteps.open(MoreAppFragment.class, null);
        ViewGroup days = apps.findViewById(R.id.lastdayContainer);
        // The anniversary rows fill in after the page opens, so the text check waits until the
        // container has at least one child.
        NoteSteps.waitFor(() -> days.getChildCount() > 0);
        assertTrue(text(days).contains("Moving day"));
        assertTrue(text(apps.findViewById(R.id.diaryContent)).contains("Concert"));
        // Idling the main looper lets the click's navigation run, and the current fragment of the
        // page from NoteSteps.next must then be the anniversary list.
        apps.findViewById(R.id.lastdayLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(NoteSteps.next(apps).getCurrentFragment() instanceof NoteLastDayMainFragment);
    }

    /** The focus total first under an hour, then (back on the page) over an hour shows its hours again. */
    @Test
    public void focusHoursShowAgainOnResume() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, MoreAppFragment.class, null);
        // startFragment only records an intent on the host; building ContainerActivity from that
        // next started intent is what creates the page.
        ActivityController<ContainerActivity> page = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup();
        View hours = page.get().findViewById(R.id.pomodoroTimeHour);
        // With no log yet the hours field is gone, which is the under-an-hour case.
        NoteSteps.waitFor(() -> hours.getVisibility() == View.GONE);
        PomodoroLogModel log = new PomodoroLogModel();
        log.setPomodoroId(1L);
        log.setDate(System.currentTimeMillis());
        // 125 * 60 = 7500; the later checks expect 2 in the hours field and 5 in
        // pomodoroTimeMinus, which is the split of 125 minutes, so focustime is counted in seconds
        // here.
        log.setFocustime(125 * 60L);
        log.setPomodoroCount(5L);
        log.setType(0);
        DatabaseManager.getInstance().getDao(PomodoroLogDao.class, PomodoroLogModel.class).addLog(log);
        // The log is written without going through the page, so the test relies on this resume to
        // read the total again.
        page.pause().resume();
        NoteSteps.waitFor(() -> "2".equals(((TextView) hours).getText().toString()) && hours.getVisibility() == View.VISIBLE);
        assertEquals("5", ((TextView) page.get().findViewById(R.id.pomodoroTimeMinus)).getText().toString());
    }

    /**
     * Returns a TextView's text, and for a ViewGroup joins each child's text depth first with a
     * '|' after each one; any other view, and an empty group, gives an empty string.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        return all.toString();
    }
}
