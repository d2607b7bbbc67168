/*
 * Starts a tomato from the focus tab and catches the intent that starts MusicService. It then
 * builds that service from the caught intent in Robolectric and checks that the service posted a
 * foreground notification. Robolectric only records started services, which is why the test
 * creates and starts the service itself.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.player.MusicService;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A running tomato keeps its music service going, which holds the timer's foreground notification. */
@RunWith(RobolectricTestRunner.class)
public class FocusServiceTest {
    @Test
    public void runningTomatoStartsTheForegroundService() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.mStartExecute).performClick();
        Intent start = null;
        // Each of up to 20 rounds sleeps 300 ms of real time, advances FocusKit by 1000 ms and
        // drains the queue of started services, keeping only the first intent aimed at
        // MusicService.
        for (int i = 0; i < 20 && start == null; i++) {
            Thread.sleep(300);
            FocusKit.advance(1000);
            for (Intent in = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); in != null && start == null; in = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                if (MusicService.class.getName().equals(in.getComponent().getClassName())) start = in;
        }
        assertNotNull(start);
        main.findViewById(R.id.mStartExecute).performClick(); // paused: a ticking timer would keep the main loop busy
        // startCommand(0, 1) passes no flags and start id 1 along with the caught intent.
        MusicService service = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1).get();
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());
    }
}
