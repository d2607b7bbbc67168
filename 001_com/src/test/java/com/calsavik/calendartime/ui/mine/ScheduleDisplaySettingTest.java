/*
 * Opens the schedule display page from personal settings and expects the show-completed switch to
 * start on. It turns the switch off and leaves the page. The stored flag must then be off, and
 * reopening from the same hub must show the switch off.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> schedule display: hiding completed schedules is saved when the page is left, and shown off again. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDisplaySettingTest {
    @Test
    public void completedSwitchSavedOnLeave() {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        ContainerActivity page = MeNav.tap(hub, R.id.mSchedule);
        CompoundButton sw = page.findViewById(R.id.listShowComplete).findViewById(R.id.switch_right);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        // Back is clicked and the page is then left through MeNav; the stored value is read only
        // afterwards, because the setting is saved on leaving.
        page.findViewById(R.id.mBack).performClick();
        MeNav.leave(page);
        assertFalse(SpManager.INSTANCE.getCommonBoolTrue("schedule_completed"));
        ContainerActivity again = MeNav.tap(hub, R.id.mSchedule);
        // The reopened page must read the stored value back, not a default of on.
        assertFalse(((CompoundButton) again.findViewById(R.id.listShowComplete).findViewById(R.id.switch_right)).isChecked());
    }
}
