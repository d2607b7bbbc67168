/*
 * Adds a DayDetailFragment to a bare FragmentActivity, recreates the activity as a configuration
 * change would, and checks that a fragment under the same tag comes back with a view.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A day page shown while the phone is turned is re-created with its screen. */
@RunWith(RobolectricTestRunner.class)
public class DayDetailFragmentTest {
    @Test
    public void dayPageSurvivesTurningThePhone() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DayDetailFragment page = new DayDetailFragment(0, System.currentTimeMillis(), null, null, null, null, null, "0", frg -> { });
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "day").commitNow();
        ShadowLooper.idleMainLooper();
        // On recreate, the fragment manager builds the fragment anew instead of reusing the object
        // made above, so the lookup afterwards finds the rebuilt one.
        host.recreate();
        ShadowLooper.idleMainLooper();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("day").getView());
    }
}
