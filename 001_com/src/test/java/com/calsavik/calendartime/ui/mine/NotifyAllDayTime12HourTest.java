/*
 * Switches the app to a 12-hour clock, opens the reminder settings and picks two times on the
 * all-day default reminder row. The row must show 12-hour text, while the stored preference keeps
 * 24-hour HH:mm text.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.enumbean.TimeFormatType;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** 12-hour clock: Me -> reminder settings -> the all-day schedules' default reminder time shows and stores a picked PM and AM time. */
@RunWith(RobolectricTestRunner.class)
public class NotifyAllDayTime12HourTest {
    /**
     * Opens the row's time picker, sets the time through MeNav.pick12 and returns the text the row
     * then shows; the idle calls let the picker appear and the row update before it is read.
     */
    private static String pick(View row, boolean pm, int hour, int minute) {
        row.performClick();
        MeNav.idle();
        MeNav.pick12(pm, hour, minute);
        MeNav.idle();
        return ((TextView) row.findViewById(R.id.valueText)).getText().toString();
    }

    @Test
    public void pickedTimesShowAndAreStored() {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);   // as the time format dialog sets it
        // The static flag is set along with the stored preference so that both places holding the
        // 12-hour setting agree before the page opens.
        ZjzyApplication.isHour12 = true;
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mSystemRemind);
        View row = page.findViewById(R.id.defAllDayScheduleNotifyTime);
        // A PM time of 7:30 is shown as "7:30 PM" and stored as 19:30, that is 7 + 12. An AM time
        // of 7:45 keeps its hour and gains a leading zero, 07:45.
        assertEquals("7:30 PM", pick(row, true, 7, 30));
        assertEquals("19:30", SpManager.INSTANCE.getCommStringValue("def_allday_notify_time", ""));
        assertEquals("7:45 AM", pick(row, false, 7, 45));
        assertEquals("07:45", SpManager.INSTANCE.getCommStringValue("def_allday_notify_time", ""));
    }
}
