/*
 * Makes the Dart side's getAllAccounts answer with one Google account and opens the sync hub. The
 * first row in ll_other_calendar_container must show the sync_calendar_error_hint_novip hint, and
 * tapping it must leave OtherCalendarManagerFragment without a current account.
 */
package com.calsavik.calendartime.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.PgCalendarAccount;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manage a linked account: for a non-member past the new-user window, the hub's account row says so and a tap opens no account page. */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountGateTest {

    @Test
    public void aNonMembersAccountRowOpensNoAccountPage() {
        // The answer is set before the hub opens, so the hub's account query receives this
        // one-account list.
        DartSide.answer(DartSide.engine("coreModule"), "OtherCalendarFlutterApi", "getAllAccounts",
                Collections.singletonList(new PgCalendarAccount("a1", "Ann", "ann@mail.test", "google", "0", null)), new ArrayList<>());

        SyncCalendarMainFragment hub = CalendarPages.openHub();
        View row = ((ViewGroup) hub.requireView().findViewById(R.id.ll_other_calendar_container)).getChildAt(0);
        assertEquals(hub.getString(R.string.sync_calendar_error_hint_novip), ((TextView) row.findViewById(R.id.tvAuthHint)).getText().toString());
        row.performClick();
        // A null current account shows that no account page took the tapped account.
        assertNull(OtherCalendarManagerFragment.Companion.getCurrentAccount());
    }
}
