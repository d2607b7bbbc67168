package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A later start: the splash hands on to the home, not dimmed, whose bottom tabs switch the page shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeOpensWithItsTabsAndSwitchesPages() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // nothing dims the home: the view tab's side-menu guide waits until its closed drawer shows
        assertEquals(1, ((android.view.ViewGroup) main.getWindow().getDecorView()).getChildCount());
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        assertTrue(tabs.getTabCount() >= 2);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertNotNull(main.getCurrentFragment());
            assertTrue(main.getCurrentFragment().isAdded());
        }
    }
}
