package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.target.TargetShareDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** On the statistics page's focus tab, share draws the focus statistics into a picture and opens the share sheet with it. */
@RunWith(RobolectricTestRunner.class)
public class FocusShareTest {
    @Test
    public void sharesTheFocusStatistics() {
        MainActivity main = MeNav.openMe();
        ContainerActivity page = MeNav.tap(main, R.id.statisticsView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page first moves to the tab it was opened on
        ((TabLayout) page.findViewById(R.id.topTab)).getTabAt(3).select();
        MeNav.waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PomodoroStatisticalFragment && f.isResumed()));
        page.findViewById(R.id.titleBar).findViewById(R.id.mRightEditData).performClick();
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TargetShareDialog && ShadowDialog.getLatestDialog().isShowing()));
    }
}
