/*
 * Inserts one day card into the statistics table, opens the calendar tab through
 * CalendarTabDriver, switches to the last tab and taps iv_Statistics. That tap only records an
 * intent, so ContainerActivity is built from it, and the page must then be
 * CalendarStatisticsFragment with its empty view gone and exactly one item in its list.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean;
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Time assistant: opened from Mine, it lists the day cards already received, newest last. */
@RunWith(RobolectricTestRunner.class)
public class TimeAssistantTest {

    @Test
    public void timeAssistantListsTheReceivedCard() {
        CalendarStatisticsBean card = new CalendarStatisticsBean();
        // Added one minute (60_000 ms) before now, so the card is already in the past when the
        // page loads.
        card.setAddTime(System.currentTimeMillis() - 60_000L);
        card.setType(1);
        card.setShowDateStr("2026-12-14");
        card.setTodayListingArr("[\"Write report\"]");
        // The card goes into the database before any UI starts, so the page has to find it on its
        // first load.
        DatabaseManager.getInstance().getDao(CalendarStatisticsDao.class, CalendarStatisticsBean.class).insert(card);

        CalendarTabDriver.open(0);
        MainActivity main = CalendarTabDriver.main;
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        // The tab is chosen by position, tabCount - 1, not by id.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        CalendarTabDriver.idle();
        main.getCurrentFragment().requireView().findViewById(R.id.iv_Statistics).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        CalendarTabDriver.idle();

        CalendarStatisticsFragment assistant = (CalendarStatisticsFragment) page.getCurrentFragment();
        assertEquals(View.GONE, assistant.getBinding().emptyView.getVisibility());
        RecyclerView list = assistant.getBinding().dataList;
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
