/*
 * Tests the screen-off keep-alive page. Consent is set and MainActivity brought to the front.
 * Screen-off and screen-on broadcasts are then sent, with PowerManager's interactive state set to
 * match each one. The KeepActivity that gets started is built and checked: one pixel wide after
 * screen-off, finishing after screen-on.
 */
package com.core.baselibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;

import com.calsavik.calendartime.KeepAliveChecker;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Once the app has come to the front, screen off opens the one-pixel keep page and screen on closes it. */
@RunWith(RobolectricTestRunner.class)
public class KeepActivityTest {

    @Test
    public void screenOffOpensTheKeepPageAndScreenOnClosesIt() throws Exception {
        // The field is private and static, so reflection is needed to clear it before MainActivity
        // starts.
        Field receiver = KeepAliveChecker.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null); // the checker is process-wide; each test has a new application
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drains every activity start MainActivity queued, so the next started activity read later
        // comes from the screen-off broadcast.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) { }

        PowerManager power = app.getSystemService(PowerManager.class);
        // The interactive state is set together with the broadcast, so code that asks PowerManager
        // also sees the screen as off.
        Shadows.shadowOf(power).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, which must run idle before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        Intent keep = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(KeepActivity.class.getName(), keep.getComponent().getClassName());
        KeepActivity page = Robolectric.buildActivity(KeepActivity.class, keep).setup().get();
        // A window width of 1 confirms the one-pixel layout was applied.
        assertEquals(1, page.getWindow().getAttributes().width);
        assertFalse(page.isFinishing());

        Shadows.shadowOf(power).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
