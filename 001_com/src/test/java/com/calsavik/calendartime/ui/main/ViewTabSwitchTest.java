/*
 * Walks from the splash to the home, then through the four calendar pages of the view tab. With
 * the daily agreement preset, the intent the splash starts builds MainActivity. Tab 1 of the main
 * bar is selected and must host ProgressMainFragment. The view-change button must then show a
 * strip of four tabs. Each strip tab, from 3 down to 0, must move the pager to the same index and
 * show an added fragment of the matching class with a view.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.calsavik.calendartime.ui.main.fragment.ProgressMainFragment;
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment;
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The home's view tab: the switch opens the month / week / day / three-day tabs, each showing its calendar page. */
@RunWith(RobolectricTestRunner.class)
public class ViewTabSwitchTest {

    @Test
    public void viewTabSwitchesBetweenMonthWeekAndDay() {
        // Set before the splash starts, because the test then expects the splash to have started
        // the home intent at once.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Lets the home's posted setup finish before a tab is selected, so the selection is not
        // overridden by it.
        ShadowLooper.idleMainLooper();
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getCurrentFragment() instanceof ProgressMainFragment);
        View page = main.getCurrentFragment().requireView();

        page.findViewById(R.id.mMonthViewChange).performClick();
        ShadowLooper.idleMainLooper();
        TabLayout views = page.findViewById(R.id.cutViewTab);
        ViewPager pager = page.findViewById(R.id.mViewpage);
        assertEquals(4, views.getTabCount());
        // Indexed by pager position (0 month, 1 week, 2 day, 3 three-day), as the loop checks
        // kinds[i] against getFragment(i).
        Class<?>[] kinds = {MonthViewFragmentNew.class, WeekViewFragment.class, DayViewFragment.class, ThreeDayViewFragment.class};
        // Counting down from 3 ends on tab 0, so every tab, 0 included, is selected after a
        // different one was shown.
        for (int i = 3; i >= 0; i--) {
            views.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            MBaseFragment shown = ((MainPagerAdapter) pager.getAdapter()).getFragment(i);
            assertTrue(kinds[i].isInstance(shown));
            // isAdded and a non-null view together show the page was created, not just held by the
            // adapter.
            assertTrue(shown.isAdded() && shown.getView() != null);
        }
    }
}
