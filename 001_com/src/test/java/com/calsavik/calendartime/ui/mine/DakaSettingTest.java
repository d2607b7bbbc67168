/*
 * Opens punch-card settings through personal settings, waits for the success-dialog switch to be
 * on, turns it off and reads the stored flag back at once.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> punch-card settings: turning the success dialog off is stored. */
@RunWith(RobolectricTestRunner.class)
public class DakaSettingTest {
    @Test
    public void successDialogSwitchIsStored() {
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mTarget);
        assertTrue(page.getCurrentFragment() instanceof DakaSettingFragment);
        CompoundButton sw = page.findViewById(R.id.include_clock_success).findViewById(R.id.switch_right);
        // The switch has to reach the checked state first, otherwise turning it off would show
        // nothing.
        assertTrue(MeNav.waitFor(sw::isChecked));
        sw.setChecked(false);
        // This is read right after setChecked with no idling, so the switch must store its value
        // synchronously.
        assertEquals(false, SpManager.INSTANCE.isTargetSuccess());
    }
}
