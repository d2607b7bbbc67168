/*
 * Opens the other-functions page through personal settings and toggles the interaction sound
 * switch. SpManager must then hold the switch's new state, which must differ from the state
 * before.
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

/** Personal settings -> other functions: the interaction-sound switch is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class OtherFuncSettingTest {
    @Test
    public void soundSwitchIsStored() {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        ContainerActivity page = MeNav.tap(hub, R.id.mOtherFun);
        assertTrue(page.getCurrentFragment() instanceof OtherFuncFragment);
        CompoundButton sw = page.findViewById(R.id.include_sound_switch).findViewById(R.id.switch_right);
        // The wait's result is not asserted, so it only gives the page time to lay out; the test
        // goes on even if the switch never shows.
        MeNav.waitFor(() -> sw.isShown());
        boolean before = SpManager.INSTANCE.isInterActionSoundOpen();
        sw.setChecked(!sw.isChecked());
        // Both checks are needed: the first ties the stored value to the switch, and the second
        // proves the value changed instead of already matching.
        assertEquals(sw.isChecked(), SpManager.INSTANCE.isInterActionSoundOpen());
        assertTrue(before != SpManager.INSTANCE.isInterActionSoundOpen());
    }
}
