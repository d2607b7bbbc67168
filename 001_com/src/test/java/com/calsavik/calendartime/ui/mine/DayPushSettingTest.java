/*
 * Two Robolectric tests reach the daily-push page through MeNav.tap. That helper clicks a view,
 * drains the main looper and builds the ContainerActivity the click started. The first test flips
 * the page's switch and checks both the stored flag and whether the reminder-slot block is shown.
 * The second opens the first slot's time picker, sets its hour and minute wheels and confirms,
 * then checks the stored time and the row's label. Both tests change SpManager values that outlive
 * them.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Me tab -> time assistant -> daily push: the on/off switch is stored and shows or hides the reminder slots; a slot's time is picked. */
@RunWith(RobolectricTestRunner.class)
public class DayPushSettingTest {
    @Test
    public void dailyPushSwitchIsStored() {
        ContainerActivity helper = MeNav.tap(MeNav.openMe(), R.id.iv_Statistics);
        ContainerActivity page = MeNav.tap(helper, R.id.mRightEditData);
        assertTrue(page.getCurrentFragment() instanceof DayPushFragment);
        CompoundButton sw = page.findViewById(R.id.dayPushState).findViewById(R.id.switch_right);
        boolean was = SpManager.INSTANCE.getDayPushState();
        // Toggling from the value read just before keeps the check valid whatever an earlier test
        // left stored.
        sw.setChecked(!was);
        assertEquals(!was, SpManager.INSTANCE.getDayPushState());
        // With was=true the switch goes off and GONE is expected; with was=false it goes on and
        // the slots must be VISIBLE.
        assertEquals(was ? View.GONE : View.VISIBLE, page.findViewById(R.id.dayPushContent).getVisibility());
    }

    @Test
    public void reminderTimeIsPicked() {
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.iv_Statistics), R.id.mRightEditData);
        page.findViewById(R.id.dayRemind1).performClick();
        // The latest dialog is the picker the slot click just opened; the check below expects
        // wheel items 7 and 30 to be stored as "07:30".
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel_hours)).setCurrentItem(7);
        ((WheelView) picker.findViewById(R.id.wheel_minus)).setCurrentItem(30);
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        assertEquals("07:30", SpManager.INSTANCE.getDayPushRemind1());
        // The row label must carry the confirmed value too, not only SpManager.
        assertEquals("07:30", ((TextView) page.findViewById(R.id.dayRemind1).findViewById(R.id.valueText)).getText().toString());
    }
}
