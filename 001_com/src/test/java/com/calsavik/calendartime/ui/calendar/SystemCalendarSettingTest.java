/*
 * Grants READ_CALENDAR and makes the content resolver answer the Calendars URI with two rows, Work
 * with id 1 and Family with id 2. It opens the device-calendar page from the sync hub and checks
 * that the list stays hidden until the sync switch is on. After that, the switch state must be
 * saved and both calendars listed. Unticking Family must put id 2 into the comma-separated
 * close-ids preference.
 */
package com.calsavik.calendartime.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

/** Device calendar: with READ_CALENDAR, switching sync on lists the provider's calendars; unticking one hides it. */
@RunWith(RobolectricTestRunner.class)
public class SystemCalendarSettingTest {

    @Test
    public void syncOnListsDeviceCalendarsAndUntickingHidesOne() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        RoboCursor calendars = new RoboCursor();
        // The columns are id, display name and colour, and each row below gives its values in that
        // order.
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_COLOR));
        calendars.setResults(new Object[][]{{1L, "Work", 0xFF2196F3}, {2L, "Family", 0xFF4CAF50}});
        // Only a query on this URI gets the two rows, so the page must read its calendars through
        // Calendars.CONTENT_URI.
        Shadows.shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        SyncCalendarMainFragment hub = CalendarPages.openHub();
        hub.requireView().findViewById(R.id.ll_system_calendar).performClick();
        SystemCalendarMainFragment page = (SystemCalendarMainFragment) CalendarPages.next(hub.requireActivity());
        ViewGroup list = page.getBinding().calendarList;
        // With sync still off, the list is hidden.
        assertEquals(View.GONE, list.getVisibility());

        // Turning the switch on must both save the open flag and fill and show the list.
        page.getBinding().systemCalendarSwitch.setChecked(true);
        assertTrue(SpManager.INSTANCE.getSystemCalendarOpen());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());
        // Child 1 is Family, because rows are listed in the cursor's order.
        assertEquals("Family", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        ((CompoundButton) list.getChildAt(1).findViewById(R.id.sb_open)).setChecked(false);
        // The preference is split at commas and searched for "2", so the order and any other ids
        // do not matter.
        assertTrue(Arrays.asList(SpManager.INSTANCE.getSystemCalendarCloseIds().split(",")).contains("2"));
    }
}
