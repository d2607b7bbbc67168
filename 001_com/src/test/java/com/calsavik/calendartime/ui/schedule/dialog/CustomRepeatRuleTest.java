/*
 * Drives the editor's custom repeat sheet for weekly, monthly and yearly rules. Each test opens
 * the editor through Router, sets a title, and opens the repeat sheet and then the custom sheet
 * with its type wheel dragged to a type. It confirms the custom sheet, then the repeat sheet, then
 * saves. It reads the schedule back by its title and parses its rule with Gson. The weekly test
 * then also finds the schedule in the home list. drag and customSheet move a wheel with the same
 * three-event gesture.
 */
package com.calsavik.calendartime.ui.schedule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.CalendarScheduleFragment;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleHomeTargetTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Custom repeat: the repeat sheet's "custom" row opens the custom-rule sheet; a weekly rule on two weekdays picked there (its summary naming them) is saved with the schedule as type 17 and shows on those weekdays of later weeks; a monthly rule "by work day" left at its first row reads and is saved as that. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomRepeatRuleTest {

    @Test
    public void aCustomRuleIsSavedWithTheSchedule() throws Exception {
        // A bare Activity only hosts the router dispatch. EditorSteps.open returns the editor that
        // the dispatch started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Piano");
        // One row up on the type wheel is week.
        Dialog sheet = repeatSheet(editor), custom = customSheet(sheet, 1);
        // Weekday cells run Monday (child 0) to Sunday; tap the days two and three after the start day (the next full hour's), never the start day.
        Calendar start = Calendar.getInstance();
        // Rounds up to the next full hour, so 14:20 gives 15:00. At 23:30 this moves the start to
        // the next day, which is why the weekday is read from start.
        start.setTimeInMillis((System.currentTimeMillis() / 3600_000L + 1) * 3600_000L);
        // DAY_OF_WEEK runs Sunday = 1 to Saturday = 7, and (d + 5) % 7 maps Monday to 0 and Sunday
        // to 6.
        int today = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ViewGroup week = custom.findViewById(R.id.weekLayout);
        // The cells must be laid out with a height before clicks on them mean anything.
        assertTrue(week.isShown() && week.getChildAt(0).getHeight() > 0);
        // The modulo wraps past Sunday. Today = 5 (Saturday) taps cells 0 and 1, Monday and
        // Tuesday.
        week.getChildAt((today + 2) % 7).performClick();
        week.getChildAt((today + 3) % 7).performClick();
        // The summary names the picked weekdays (and the start day, picked at first) in words, Monday first.
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        StringBuilder expected = new StringBuilder();
        // The expected summary is built in Monday-first order. For today = 5 it gives "Mon, Tue,
        // Sat".
        for (int i = 0; i < 7; i++) if (i == today || i == (today + 2) % 7 || i == (today + 3) % 7) expected.append(expected.length() == 0 ? "" : ", ").append(names[i]);
        assertEquals("Weekly on " + expected, ((TextView) custom.findViewById(R.id.tipText)).getText().toString());
        // The custom sheet is confirmed first, then the repeat sheet, then the editor is saved,
        // with a settle after each step.
        custom.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Piano").get(0);
        assertEquals(17, (int) saved.getRepeatType());
        CustomRepeateBean rule = new Gson().fromJson(saved.getCustomRepeatString(), CustomRepeateBean.class);
        // The weekly custom type is asserted as "2001".
        assertEquals("2001", rule.getCustomRepeatType());
        List<String> days = rule.getWeeks().getContent();
        // Stored weekdays are the cell index plus one, so Monday is "1" and Sunday is "7".
        assertTrue(days.contains("" + ((today + 2) % 7 + 1)) && days.contains("" + ((today + 3) % 7 + 1)));

        // The home list shows it a week after the first picked day, not the day before or two after (next month's page when it falls there).
        Calendar later = (Calendar) start.clone();
        // Nine days after start is the first picked day, start plus 2, moved on one week.
        later.add(Calendar.DAY_OF_MONTH, 9);
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        TargetSteps.layout(page.requireView());
        View month = page.requireView().findViewById(R.id.vp_month);
        // When that day falls in another month than now, a swipe from 90% to 10% of the width
        // turns the month page on.
        if (later.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            long s = SystemClock.uptimeMillis();
            month.dispatchTouchEvent(MotionEvent.obtain(s, s, MotionEvent.ACTION_DOWN, month.getWidth() * 0.9f, 200f, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(s, s + 50, MotionEvent.ACTION_UP, month.getWidth() * 0.1f, 200f, 0));
            CalendarTabDriver.idle();
        }
        Calendar other = (Calendar) later.clone();
        // The neighbour is the day before, or two days after when later is the 1st, so it stays on
        // the same page. Neither falls on a picked weekday, since the picks are start, start + 2
        // and start + 3.
        other.add(Calendar.DAY_OF_MONTH, later.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : -1);
        EditorSteps.tapDay(month, other, other.get(Calendar.DAY_OF_MONTH));
        // Waits until the list has no "Piano" row for the neighbour day, then the next steps
        // require it on the later day.
        TargetSteps.await(() -> TargetSteps.row(main, R.id.recy_schedules, R.id.tv_schedule_title, "Piano") == null);
        EditorSteps.tapDay(month, later, later.get(Calendar.DAY_OF_MONTH));
        TargetSteps.await(() -> TargetSteps.row(main, R.id.recy_schedules, R.id.tv_schedule_title, "Piano") != null);
    }

    @Test
    public void aMonthlyFirstWorkDayRuleKeepsItsLine() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Rent reminder");
        // The type wheel runs day, week, month, year: two rows up is month.
        Dialog sheet = repeatSheet(editor), custom = customSheet(sheet, 2);
        // Switches the monthly rule to its work-day subtype and leaves the first row chosen.
        custom.findViewById(R.id.btn_subtype_workday).performClick();
        // The expected line is built from the string array's first entry, so it follows the
        // locale's resources.
        String line = "Monthly on " + host.getResources().getStringArray(R.array.custom_repeat_workday)[0];
        assertEquals(line, ((TextView) custom.findViewById(R.id.tipText)).getText().toString());
        custom.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        // The editor's repeat row must show the same line before saving.
        assertEquals(line, ((TextView) editor.findViewById(R.id.tv_schedule_add_repeat)).getText().toString());
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Rent reminder").get(0);
        assertEquals(line, saved.getRepeatText());
        CustomRepeateBean rule = new Gson().fromJson(saved.getCustomRepeatString(), CustomRepeateBean.class);
        // The month part must hold subtype "3" and monthWork "1" after saving.
        assertEquals("3", rule.getMonths().getSubType());
        assertEquals("1", rule.getMonths().getMonthWork());
    }

    @Test
    public void aYearlyDayPastTheMonthsEndTakesItsLastDay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Leap day");
        // Three rows up is year; pick January 31, then turn the month wheel on to February.
        Dialog sheet = repeatSheet(editor), custom = customSheet(sheet, 3);
        // The month and day wheels of the yearly rule.
        WheelView month = custom.findViewById(R.id.wheelMonthItem), day = custom.findViewById(R.id.wheelDayItem);
        // Twelve rows down covers the whole year from any starting month.
        drag(month, -12);
        // Forty rows up passes the longest month's 31 days.
        drag(day, 40);
        assertEquals("31", day.getAdapter().getItem(day.getCurrentItem()));
        // One row on from January, so the day wheel now lists February's days.
        drag(month, 1);
        // The 31 chosen before is kept at February's last listed day, 29.
        assertEquals("29", day.getAdapter().getItem(day.getCurrentItem()));
        custom.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Leap day").get(0);
        CustomRepeateBean rule = new Gson().fromJson(saved.getCustomRepeatString(), CustomRepeateBean.class);
        // The saved yearly content is month-day, here "02-29".
        assertEquals("02-29", rule.getYears().getContent().get(0));
    }

    /** Drags a wheel the given rows up (negative: down) and lets it settle. */
    static void drag(WheelView wheel, int rows) {
        // All three events share time t. DOWN is at y = 200, and MOVE and UP at 200 minus rows
        // times the item height. For example, rows = 2 with a 50 px item gives 100.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 200f : 200f - rows * wheel.getItemHeight();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, y, 0));
        }
        // One second of looper time lets the wheel's scroll settle before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The editor's repeat sheet, opened from its repeat row. */
    static Dialog repeatSheet(ContainerActivity editor) throws InterruptedException {
        // The editor's repeat row opens the sheet, taken after settling as the latest dialog.
        editor.findViewById(R.id.ll_schedule_repeat).performClick();
        EditorSteps.settle();
        return ShadowDialog.getLatestDialog();
    }

    /** The sheet's custom row opens the custom-rule sheet; its type wheel dragged the given rows up. */
    static Dialog customSheet(Dialog sheet, int rows) throws InterruptedException {
        sheet.findViewById(R.id.rl_schedule_repeat_custom).performClick();
        EditorSteps.settle();
        Dialog custom = ShadowDialog.getLatestDialog();
        // Fails early if the custom row opened some other dialog.
        assertTrue(custom instanceof ScheduleSetCustomRepeatDialog);
        WheelView type = custom.findViewById(R.id.wheelType);
        long t = SystemClock.uptimeMillis();
        // Same gesture as drag, applied to the type wheel.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 200f : 200f - rows * type.getItemHeight();
            type.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, y, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return custom;
    }
}
