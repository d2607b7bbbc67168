/*
 * Opens the statistics page twice from the same Me tab, once through each of its two entries, and
 * reads which pager page each entry starts on.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Me tab: "statistics" opens on the overview, "punch statistics" opens the same page on its punch-card tab. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsPageTest {
    @Test
    public void statisticsOpensOnAskedTab() {
        com.calsavik.calendartime.ui.main.MainActivity main = MeNav.openMe();
        ContainerActivity all = MeNav.tap(main, R.id.statisticsView);
        assertTrue(all.getCurrentFragment() instanceof MineStatisticsFragment);
        // Lets half a second of looper time pass so that the pager's pending layout and page
        // change run before its current item is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, ((ViewPager2) all.findViewById(R.id.statisticsViewPager)).getCurrentItem());
        // The second entry is tapped on the same main activity and must land on pager index 2, the
        // third page.
        ContainerActivity punch = MeNav.tap(main, R.id.allTargetLayout);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, ((ViewPager2) punch.findViewById(R.id.statisticsViewPager)).getCurrentItem());
        // Waits until a caption of the punch figures appears anywhere in the window's text.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(punch.getWindow().getDecorView()).contains(punch.getString(R.string.widget_punch_longest))));   // figures with captions
    }
}
