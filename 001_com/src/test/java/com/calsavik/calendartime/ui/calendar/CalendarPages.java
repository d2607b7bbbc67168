package com.calsavik.calendartime.ui.calendar;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Test steps of the calendar-sync pages: the Mine tab's "sync calendar" entry, then the page each tap opens. */
final class CalendarPages {
    /** Starts the app, opens the Mine tab and taps its sync-calendar entry; returns the hub page. */
    static SyncCalendarMainFragment openHub() {
        CalendarTabDriver.open(0);
        MainActivity main = CalendarTabDriver.main;
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        CalendarTabDriver.idle();
        main.getCurrentFragment().requireView().findViewById(R.id.mSyncCalendar).performClick();
        return (SyncCalendarMainFragment) next(main);
    }

    /** The page of the ContainerActivity the activity started last, shown past the app's 500 ms double-tap guard (a next tap may follow at once). */
    static Fragment next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        CalendarTabDriver.idle();
        LoadingHelper.reset();
        return page.getCurrentFragment();
    }
}
