/*
 * Opens the calendar tab on page 0 through CalendarTabDriver and taps the layout icon to open the
 * picker drawer. It then taps the three-day entry. The pager must sit on item 3, and that item's
 * fragment must be a ThreeDayViewFragment with a shown view. The stored last progress view must be
 * 2.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The view tab's side drawer: picking "3 days" there shows the three-day page and keeps it as the last view. */
@RunWith(RobolectricTestRunner.class)
public class ViewModePickerTest {

    @Test
    public void drawerPickShowsThreeDayView() {
        CalendarTabDriver.open(0);
        View tab = CalendarTabDriver.tab;
        tab.findViewById(R.id.ivLayout).performClick();
        // Pending main-thread work runs here so the drawer is built before its entry is tapped.
        CalendarTabDriver.idle();

        tab.findViewById(R.id.tagChooseFragment).findViewById(R.id.day3).performClick();
        CalendarTabDriver.idle();

        ViewPager pager = tab.findViewById(R.id.mViewpage);
        assertEquals(3, pager.getCurrentItem());
        // getFragment(3) is read from the adapter, so the check covers the page the pager actually
        // holds at that index.
        View shown = ((MainPagerAdapter) pager.getAdapter()).getFragment(3).getView();
        assertTrue(shown != null && shown.isShown());
        assertTrue(((MainPagerAdapter) pager.getAdapter()).getFragment(3) instanceof ThreeDayViewFragment);
        // The pager item is 3 while the stored value is 2, so the code stored for the three-day
        // view is not its pager index.
        assertEquals(2, SpManager.INSTANCE.getLastProgressView());
    }
}
