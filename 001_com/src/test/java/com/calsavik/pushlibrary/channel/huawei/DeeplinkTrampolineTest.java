/*
 * Checks the trampoline activity that a tapped push opens. It reads the route from the "extra"
 * string, starts the page for that route and finishes itself. The first test URL-encodes the route
 * and follows it into ContainerActivity, down to the fragment shown. The second passes an
 * OPPO-style JSON payload containing a bare "%". For that test it puts an OppoImpl into the map
 * from the static getStyleMap() accessor, then restores the previous entry so other tests see the
 * map unchanged.
 */
package com.calsavik.pushlibrary.channel.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.OppoImpl;
import com.calsavik.calendartime.PushManager;
import com.calsavik.calendartime.ScheduleStyleState;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment;
import com.calsavik.pushlibrary.PushSteps;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A tapped push opens the trampoline with its (encoded) route; the route's page opens and the trampoline closes. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTrampolineTest {

    @Test
    public void tappedPushOpensItsRoute() throws Exception {
        // Consent comes first, as at app start; the route is then URL-encoded, so the trampoline
        // has to decode it.
        PushSteps.agree();
        Intent tap = new Intent().putExtra("extra", URLEncoder.encode(ActionResponder.URI_ENTER_SCHEDULE, "utf-8"));
        DeeplinkActivity trampoline = Robolectric.buildActivity(DeeplinkActivity.class, tap).setup().get();
        assertTrue(trampoline.isFinishing());
        // The intent the trampoline passed to startActivity is reused to build the page itself.
        Intent opened = Shadows.shadowOf(trampoline).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, opened).setup().get();
        // Runs the tasks posted to the main looper, so work the page posted during setup is done
        // before its fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(page.getCurrentFragment() instanceof ScheduleListFragment);
    }

    /** An OPPO push whose payload holds a bare percent sign (not URL-encoded) still opens its route. */
    @Test
    public void oppoPushWithAPercentSignOpensItsRoute() {
        PushSteps.agree();
        // put returns the previous OPPO entry, or null, which the finally block uses to restore
        // the map.
        Object before = ScheduleStyleState.getStyleMap().put(PushManager.PushType.OPPO, new OppoImpl());
        try {
            // "50% done" is not a valid percent escape, so this payload cannot go through URL
            // decoding as it stands. The route sits under extra.data.
            Intent tap = new Intent().putExtra("extra", "{\"title\":\"50% done\",\"extra\":{\"data\":\"" + ActionResponder.URI_ENTER_SCHEDULE + "\"}}");
            DeeplinkActivity trampoline = Robolectric.buildActivity(DeeplinkActivity.class, tap).setup().get();
            assertTrue(trampoline.isFinishing());
            assertEquals(ContainerActivity.class.getName(), Shadows.shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Removes the entry this test added, or puts back the one that was there before.
            if (before == null) ScheduleStyleState.getStyleMap().remove(PushManager.PushType.OPPO);
            else ScheduleStyleState.getStyleMap().put(PushManager.PushType.OPPO, before);
        }
    }
}
