/*
 * Checks the overdue-reminder switch against SpManager. The switch first shows the stored state,
 * and toggling it writes the opposite state at once, without leaving the page.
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

/** Me tab -> reminder settings: the overdue-reminder switch is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingTest {
    @Test
    public void overdueSwitchIsStored() {
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mSystemRemind);
        assertTrue(page.getCurrentFragment() instanceof NotifySettingFragment);
        CompoundButton sw = page.findViewById(R.id.overScheduleNotify).findViewById(R.id.switch_right);
        boolean was = SpManager.INSTANCE.getScheduleOverdueState();
        assertEquals(was, sw.isChecked());
        // Setting the inverse of the stored value works from either starting state, and the check
        // right after shows that the write happens on the change itself.
        sw.setChecked(!was);
        assertEquals(!was, SpManager.INSTANCE.getScheduleOverdueState());
    }
}
