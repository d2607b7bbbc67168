/*
 * As a guest, opens the calendar-sync hub, goes on to the add-calendar page and taps the Google
 * card. The next started activity must be a ContainerActivity, the host of the sign-in page.
 */
package com.calsavik.calendartime.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Add a Google calendar: the sync feature is for signed-in members, so a guest's tap opens sign-in, not Google's OAuth page. */
@RunWith(RobolectricTestRunner.class)
public class AddGoogleCalendarGateTest {

    @Test
    public void guestTapOnGoogleAsksToSignInInsteadOfOpeningOAuth() {
        SyncCalendarMainFragment hub = CalendarPages.openHub();
        hub.requireView().findViewById(R.id.ll_add_calendar).performClick();
        // next builds the page from the intent the hub started last and returns its fragment.
        OtherCalendarAddFragment add = (OtherCalendarAddFragment) CalendarPages.next(hub.requireActivity());
        add.requireView().findViewById(R.id.mGoogleCalendarCard).performClick();
        Intent next = Shadows.shadowOf(add.requireActivity()).getNextStartedActivity();
        // Checked first, so a tap that starts nothing fails here rather than on a null intent.
        assertNotNull(next);
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
    }
}
