/*
 * Turns on the persistent-notification preference, asks ForegroundShowService to restart, and
 * advances the main looper until a service start appears. It checks that the start intent's title
 * is one of the two today-summary strings, then starts the service with that intent and expects a
 * foreground notification.
 */
package com.calsavik.calendartime.service;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** With the persistent notification on, a refresh builds today's to-do summary and the service shows it as its foreground notification. */
@RunWith(RobolectricTestRunner.class)
public class TodayNotificationTest {

    @Test
    public void aRefreshShowsTheTodaySummaryNotification() throws Exception {
        // The preference key is used exactly as spelled.
        SpManager.INSTANCE.commonSetBool("def_notify_foreforund_service", true);
        Application app = RuntimeEnvironment.getApplication();
        ForegroundShowService.Companion.requestRestart();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            // Each round advances the main looper by 1.1 seconds, so delayed posts run, and then
            // checks for a started service.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            started = Shadows.shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        String title = started.getStringExtra("title");
        assertTrue(title, app.getString(R.string.text_all_tasks_completed_today).equals(title) || app.getString(R.string.text_to_be_completed_today).equals(title));
        // Creates the service and delivers onStartCommand with flags 0 and start id 1.
        ForegroundShowService service = Robolectric.buildService(ForegroundShowService.class, started).create().startCommand(0, 1).get();
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());
    }
}
