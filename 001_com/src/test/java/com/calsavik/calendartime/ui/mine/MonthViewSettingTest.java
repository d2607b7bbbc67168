/*
 * Checks that flipping the month view's lunar switch is stored in the system config table under
 * the key month_lunar, as "1" for on and "0" for off, once the page is left.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao;
import com.calsavik.calendartime.ui.target.model.SystemConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> month view: the lunar-calendar switch is saved to the settings table when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class MonthViewSettingTest {
    @Test
    public void lunarSwitchSavedOnLeave() {
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mView);
        assertTrue(page.getCurrentFragment() instanceof MonthViewSettingFragment);
        CompoundButton sw = page.findViewById(R.id.mLunar).findViewById(R.id.switch_right);
        // Flipping from the current state lets the test work whether the switch starts on or off,
        // and the state it ends in becomes the expected value.
        sw.setChecked(!sw.isChecked());
        boolean now = sw.isChecked();
        MeNav.leave(page);
        SystemConfigDao dao = DatabaseManager.getInstance().getDao(SystemConfigDao.class, SystemConfigModel.class);
        // The record is awaited because it is written on leaving, not on the toggle; for example,
        // a switch that ends checked must be stored as "1".
        assertTrue(MeNav.waitFor(() -> dao.findByKey("month_lunar") != null));
        assertEquals(now ? "1" : "0", dao.findByKey("month_lunar").getConfigContent());
    }
}
