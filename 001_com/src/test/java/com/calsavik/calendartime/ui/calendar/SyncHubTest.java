/*
 * Opens the sync hub from the Mine tab and checks that its title is the sync_calendar string and
 * that it lists no linked account rows. It then taps the add-calendar entry and the
 * device-calendar entry and checks that each opens its own page.
 */
package com.calsavik.calendartime.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calendar sync hub: opened from Mine, it offers adding a Google/Outlook calendar and the device's own calendar. */
@RunWith(RobolectricTestRunner.class)
public class SyncHubTest {

    @Test
    public void hubOpensFromMineAndLeadsToAddAndSystemCalendarPages() {
        SyncCalendarMainFragment hub = CalendarPages.openHub();
        assertEquals(hub.getString(R.string.sync_calendar),
                ((TextView) hub.requireView().findViewById(R.id.mTitle)).getText().toString());
        // Nothing in this test supplies linked accounts, so the container must have zero rows.
        assertEquals(0, ((android.view.ViewGroup) hub.requireView().findViewById(R.id.ll_other_calendar_container)).getChildCount());

        hub.requireView().findViewById(R.id.ll_add_calendar).performClick();
        // next builds the started page and resets the loading guard, so the hub can take the
        // second tap right away.
        assertTrue(CalendarPages.next(hub.requireActivity()) instanceof OtherCalendarAddFragment);
        hub.requireView().findViewById(R.id.ll_system_calendar).performClick();
        assertTrue(CalendarPages.next(hub.requireActivity()) instanceof SystemCalendarMainFragment);
    }
}
