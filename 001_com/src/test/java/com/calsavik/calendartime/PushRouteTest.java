/*
 * Sends a push's schedule URI through PushRouter from a plain host activity and takes the intent
 * the host started. It then builds that activity from the intent and checks which fragment the
 * page shows.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A push carrying zjzy://ui/enter_schedule opens the schedule list page through the app's routes. */
@RunWith(RobolectricTestRunner.class)
public class PushRouteTest {

    @Test
    public void theScheduleRouteOpensTheScheduleList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PushRouter.INSTANCE.route(host, "MainActivity", ActionResponder.URI_ENTER_SCHEDULE);
        // Robolectric records started intents instead of launching them, so the page is built by
        // hand from the recorded intent.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling the main looper lets any pending fragment transaction finish before the current
        // fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(page.getCurrentFragment() instanceof ScheduleListFragment);
    }
}
