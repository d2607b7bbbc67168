/*
 * Builds a tapped-push intent whose JSON body names MainActivity and carries an empty extra data
 * string. It hands that intent to PushActivity.onMessage and checks that the next activity started
 * from the page is MainActivity.
 */
package com.calsavik.calendartime.notify;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A tapped push whose payload names no in-app route opens the app's home. */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    @Test
    public void aTappedPushOpensTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, PushActivity.class)
                .putExtra("body", "{\"body\":{\"activity\":\"com.calsavik.calendartime.ui.main.MainActivity\"},\"extra\":{\"data\":\"\"}}");
        // The activity is only created, not set up, and onMessage is called directly with the same
        // intent. The looper is then idled so any start it posted has run.
        PushActivity page = Robolectric.buildActivity(PushActivity.class, tap).get();
        page.onMessage(tap);
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
