package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.HomeNotePomodoroMainFragment;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowPausedLooper;

/** Shared steps of the focus tests: the home with the focus tab chosen in the tab settings, main-loop idling. */
public final class FocusKit {
    /** Lets the main loop and the app's background threads settle. */
    public static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(60);
            advance(0);
        }
    }

    /** Runs the main loop's tasks due within `ms` (bounded: a running timer posts tasks without end). */
    public static void advance(long ms) {
        ShadowPausedLooper l = (ShadowPausedLooper) Shadows.shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        for (int k = 0; k < 3000; k++) {
            long next = l.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) break;
            l.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) SystemClock.setCurrentTimeMillis(end);
    }

    public static MainActivity openFocusTab() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"日程\",\"open\":1},{\"typeStr\":\"番茄钟\",\"open\":1}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(1).select();
        settle();
        assertTrue(main.getCurrentFragment() instanceof HomeNotePomodoroMainFragment);
        return main;
    }

    /** Starts a tomato on the focus tab, lets 61 s of focus tick by (wall clock) and ends it (confirmed): its log is stored. */
    public static void focusAMinute(MainActivity main) throws Exception {
        main.findViewById(R.id.mStartExecute).performClick();
        settle();
        com.calsavik.calendartime.PomodoroTask t = com.calsavik.calendartime.PomodoroManager.INSTANCE.getPomodoroController();
        for (int i = 0; i < 90 && (t.getCurrentLog().getFocustime() == null || t.getCurrentLog().getFocustime() < 61); i++) {
            Thread.sleep(1000); // the ticker counts the wall clock
            advance(1000);
        }
        main.findViewById(R.id.mStartExecute).performClick();
        main.findViewById(R.id.tomato_end).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao logs = com.calsavik.calendartime.DatabaseManager.getInstance()
                .getDao(com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao.class, com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel.class);
        for (int i = 0; i < 100 && logs.query(new com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel()).isEmpty(); i++) settle(); // the log is saved in the background
    }

    /** Opens, as a ContainerActivity, the page `from` just started. */
    public static ContainerActivity nextPage(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle();
        LoadingHelper.reset(); // the page host opens nothing on a tap within 500 ms (wall clock) of the last page it opened
        return page;
    }
}
