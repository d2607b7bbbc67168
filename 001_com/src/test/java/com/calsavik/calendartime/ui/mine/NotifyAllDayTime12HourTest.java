package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.enumbean.TimeFormatType;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 12-hour clock: Me -> reminder settings -> the all-day schedules' default reminder time shows and stores a picked PM and AM time. */
@RunWith(RobolectricTestRunner.class)
public class NotifyAllDayTime12HourTest {
    private static List<View> all(View root, Class<?> kind) {
        List<View> out = new ArrayList<>();
        if (kind.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), kind));
        return out;
    }

    private static String pick(View row, boolean pm, int hour, int minute) {
        row.performClick();
        MeNav.idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = all(picker, WheelView.class);
        assertEquals(3, wheels.size());
        ((WheelView) wheels.get(0)).setCurrentItem(pm ? 1 : 0);
        ((WheelView) wheels.get(1)).setCurrentItemByHour(hour);
        ((WheelView) wheels.get(2)).setCurrentItem(minute);
        MeNav.clickText(picker, picker.getContext().getString(android.R.string.ok));
        MeNav.idle();
        return ((TextView) row.findViewById(R.id.valueText)).getText().toString();
    }

    @Test
    public void pickedTimesShowAndAreStored() {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);   // as the time format dialog sets it
        ZjzyApplication.isHour12 = true;
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mSystemRemind);
        View row = page.findViewById(R.id.defAllDayScheduleNotifyTime);
        assertEquals("7:30 PM", pick(row, true, 7, 30));
        assertEquals("19:30", SpManager.INSTANCE.getCommStringValue("def_allday_notify_time", ""));
        assertEquals("7:45 AM", pick(row, false, 7, 45));
        assertEquals("07:45", SpManager.INSTANCE.getCommStringValue("def_allday_notify_time", ""));
    }
}
