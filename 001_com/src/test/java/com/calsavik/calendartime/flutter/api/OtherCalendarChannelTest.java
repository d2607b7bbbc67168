/*
 * Registers a Dart answer for getAllAccounts on the core engine returning one linked account. It
 * then opens the calendar tab, switches to the last main tab and taps the sync-calendar entry. The
 * started ContainerActivity must host SyncCalendarMainFragment and list exactly one account row,
 * labelled from the answered account.
 */
package com.calsavik.calendartime.flutter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.calendar.SyncCalendarMainFragment;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The sync-calendar page lists the linked accounts Dart's other-calendar API reports on the core engine. */
@RunWith(RobolectricTestRunner.class)
public class OtherCalendarChannelTest {

    @Test
    public void syncPageListsTheAccountsDartKnows() {
        FlutterEngine core = DartSide.engine("coreModule");
        // The answer is set on the core engine before any page is opened, so the sync page's query
        // finds it. The arguments Dart gets are collected into a list that nothing reads.
        DartSide.answer(core, "OtherCalendarFlutterApi", "getAllAccounts",
                Collections.singletonList(new PgCalendarAccount("a1", "Ann", "ann@mail.test", "google", "0", null)), new ArrayList<>());
        CalendarTabDriver.open(0);
        MainActivity main = CalendarTabDriver.main;
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        // The last tab of the main tab layout is the one whose fragment holds the mSyncCalendar
        // entry.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        CalendarTabDriver.idle();
        main.getCurrentFragment().requireView().findViewById(R.id.mSyncCalendar).performClick();
        // The sync entry's click starts a ContainerActivity. Its intent is replayed here to build
        // that page.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        CalendarTabDriver.idle();
        assertTrue(page.getCurrentFragment() instanceof SyncCalendarMainFragment);
        ViewGroup accounts = page.findViewById(R.id.ll_other_calendar_container);
        // One child per account the answer reported, so 1 matches the single account.
        assertEquals(1, accounts.getChildCount());
        // The row shows the provider name capitalised from the account's lowercase type string.
        assertEquals("Google", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_calendar)).getText().toString());
    }
}
