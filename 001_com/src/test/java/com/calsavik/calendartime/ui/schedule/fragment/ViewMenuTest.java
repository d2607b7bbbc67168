/*
 * Starts MainActivity on the bottom tab stored as "ST" and opens its side drawer from ivLayout. It
 * then waits for the projects row in the drawer and checks that the drawer's settings button
 * starts a page whose fragment_name names MonthViewSettingFragment.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MonthViewSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The view tab's side drawer: it lists the projects menu, and its settings button opens the month-view settings. */
@RunWith(RobolectricTestRunner.class)
public class ViewMenuTest {

    @Test
    public void theDrawerOpensTheViewSettings() throws Exception {
        // Both preferences are written before MainActivity is built, so they already hold when it
        // starts.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("ST");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.findViewById(R.id.ivLayout).performClick();
        View menu = main.findViewById(R.id.tagChooseFragment);
        String projects = main.getString(R.string.fragment_uncoming_schedule_mine_project);
        // Up to 30 rounds, about three seconds: each sleeps 100 ms of real time, then runs 100 ms
        // of main-looper time, until the projects row is found.
        for (int i = 0; i < 30 && ManageTagsDeleteTest.row(menu, projects) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNotNull(ManageTagsDeleteTest.row(menu, projects));
        menu.findViewById(R.id.setting).performClick();
        // The started page is not built; only its intent is read from the activity's shadow.
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MonthViewSettingFragment.class.getName(), page.getStringExtra("fragment_name"));
    }
}
