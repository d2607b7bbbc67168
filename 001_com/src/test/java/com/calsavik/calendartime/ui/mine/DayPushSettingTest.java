package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> time assistant -> daily push: the on/off switch is stored and shows or hides the reminder slots. */
@RunWith(RobolectricTestRunner.class)
public class DayPushSettingTest {
    @Test
    public void dailyPushSwitchIsStored() {
        ContainerActivity helper = MeNav.tap(MeNav.openMe(), R.id.iv_Statistics);
        ContainerActivity page = MeNav.tap(helper, R.id.mRightEditData);
        assertTrue(page.getCurrentFragment() instanceof DayPushFragment);
        CompoundButton sw = page.findViewById(R.id.dayPushState).findViewById(R.id.switch_right);
        boolean was = SpManager.INSTANCE.getDayPushState();
        sw.setChecked(!was);
        assertEquals(!was, SpManager.INSTANCE.getDayPushState());
        assertEquals(was ? View.GONE : View.VISIBLE, page.findViewById(R.id.dayPushContent).getVisibility());
    }
}
