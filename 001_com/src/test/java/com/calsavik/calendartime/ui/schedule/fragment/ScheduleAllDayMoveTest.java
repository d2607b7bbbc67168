package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** All-day schedules in the editor's time sheet: one moved by a tap on a day stays one all-day item on that day; one confirmed untouched keeps its day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleAllDayMoveTest {

    private MainActivity main;
    private CalendarScheduleFragment page;
    private final Calendar today = Calendar.getInstance();
    private ContainerActivity editor;

    /** Taps the home grid's day (of this month). */
    private void showDay(int day) {
        EditorSteps.tapDay(page.requireView().findViewById(R.id.vp_month), today, day);
    }

    /** Opens the schedule from its row, taps the editor's Time row and returns the time sheet. */
    private Dialog openSheet(String title) throws Exception {
        LoadingHelper.reset();
        ScheduleHomeTargetTest.row(main, title).findViewById(R.id.ll_view).performClick();
        editor = TargetSteps.openStarted(main);
        EditorSteps.settle();
        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        return ShadowDialog.getLatestDialog();
    }

    private void confirmAndSave(Dialog sheet) {
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        editor.findViewById(R.id.ll_saveView).performClick();
        TargetSteps.await(editor::isFinishing);
    }

    @Test
    public void allDaySchedulesKeepOneDayInTheTimeSheet() throws Exception {
        // a, a+1, b = a+3 and b+1 all fall in this month
        int a = today.get(Calendar.DAY_OF_MONTH) <= 24 ? today.get(Calendar.DAY_OF_MONTH) : today.get(Calendar.DAY_OF_MONTH) - 6;
        int b = a + 3;
        main = TargetSteps.openPunchTab();
        page = ScheduleHomeTargetTest.openList(main);
        ScheduleMainFragment home = (ScheduleMainFragment) page.getParentFragment();
        TargetSteps.layout(page.requireView());
        showDay(a);
        for (String title : new String[] {"Pottery class", "Library books due"}) { // quick-create: all day on the shown day
            LoadingHelper.reset();
            home.requireView().findViewById(R.id.iv_schedule).performClick();
            CalendarTabDriver.typeAndSave(home.getChildFragmentManager(), "addSchedule", title);
            TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, title) != null);
        }

        Dialog sheet = openSheet("Pottery class");
        EditorSteps.tapDay(sheet.findViewById(R.id.vp_month), today, b);
        EditorSteps.settle();
        confirmAndSave(sheet);

        sheet = openSheet("Library books due");
        StartApp.save(sheet.getWindow().getDecorView(), "time-sheet-all-day");
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_add_over_repeat).getVisibility()); // no "Repeat ends" for a schedule that doesn't repeat
        confirmAndSave(sheet);

        showDay(b);
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Pottery class") != null);
        showDay(b + 1);
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Pottery class") == null);
        showDay(a);
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Library books due") != null);
        assertNull(ScheduleHomeTargetTest.row(main, "Pottery class"));
        showDay(a + 1);
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Library books due") == null);
    }
}
