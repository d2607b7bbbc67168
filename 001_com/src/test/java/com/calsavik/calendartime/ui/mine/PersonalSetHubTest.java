/*
 * Opens the personal settings hub once and taps four of its rows in turn, each expected to open a
 * page whose current fragment is the matching settings fragment. The same hub activity is used for
 * every tap, so each row must still be clickable after the page before it was opened.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> personal settings; its rows open the setting pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSetHubTest {
    @Test
    public void hubRowsOpenTheirPages() {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        assertTrue(hub.getCurrentFragment() instanceof PersonalSetFragment);
        assertTrue(MeNav.tap(hub, R.id.mTheme).getCurrentFragment() instanceof AppThemeFragment);
        assertTrue(MeNav.tap(hub, R.id.mTab).getCurrentFragment() instanceof TabSetFragment);
        assertTrue(MeNav.tap(hub, R.id.mSchedule).getCurrentFragment() instanceof HomeScheduleSettingFragment);
        assertTrue(MeNav.tap(hub, R.id.about_us).getCurrentFragment() instanceof AboutFragment);
    }
}
