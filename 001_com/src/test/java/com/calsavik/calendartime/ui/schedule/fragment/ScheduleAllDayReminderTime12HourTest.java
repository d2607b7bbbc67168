package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.enumbean.TimeFormatType;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** 12-hour clock: the schedule editor's reminder sheet of an all-day schedule shows the picked AM and PM times of day, and the save stores the last as picked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleAllDayReminderTime12HourTest {

    /** The time row of the reminder sheet, then AM/PM, hour and minute on the time sheet, OK; returns what the row shows. */
    private static String pickTime(Dialog sheet, boolean pm, int hour, int minute) throws Exception {
        sheet.findViewById(R.id.rl_schedule_time_select_time).performClick();
        EditorSteps.settle();
        MeNav.pick12(pm, hour, minute);
        EditorSteps.settle();
        return ((TextView) sheet.findViewById(R.id.tv_schedule_time_select_times)).getText().toString();
    }

    @Test
    public void pickedTimesShowAndTheLastIsStored() throws Exception {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);   // as the time format dialog sets it
        ZjzyApplication.isHour12 = true;
        MainActivity main = TargetSteps.openPunchTab();
        ContainerActivity editor = ScheduleHomeListTest.quickCreateAndEdit(main, ScheduleHomeTargetTest.openList(main), "Pottery class");   // all day

        editor.findViewById(R.id.ll_schedule_notification).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("7:45 AM", pickTime(sheet, false, 7, 45));
        assertEquals("7:30 PM", pickTime(sheet, true, 7, 30));
        StartApp.save(sheet.getWindow().getDecorView(), "schedule-all-day-reminder-time-12-hour");
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        TargetSteps.await(editor::isFinishing);
        assertEquals("19:30", DaoProvider.getScheduleDao().searchByContent("Pottery class").get(0).getAllDayRemindTime());
    }
}
