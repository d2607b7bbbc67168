/*
 * Opens the combined birthday and schedule page on 7 March 2026 and drives both of its tabs. The
 * birthday tab saves titled birthdays with a reminder and a phone number; the schedule tab saves a
 * titled schedule and manages tags in a sheet. openOn starts the page, named reads saved birthdays
 * back by title, and openTagSheet opens the tag sheet and lays it out. Each click is followed by
 * EditorSteps.settle before storage or views are checked.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The combined page (no caller in the code, so it is opened through the page host with a calendar day, as the
 * calendar pages pass it) saves a birthday from its birthday tab and a schedule from its schedule tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthAndScheduleCreateTest {

    /**
     * Passes the day as three strings in the fragment arguments, starts the page through the
     * container host and returns the opened page from EditorSteps.
     */
    private static ContainerActivity openOn(String year, String month, String day) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("selectCalendarYear", year);
        args.putString("selectCalendarMonth", month);
        args.putString("selectCalendarDay", day);
        ContainerActivity.Companion.startFragment(host, CreateBirthAndScheduleFragment.class, args);
        return EditorSteps.open(host);
    }

    /** The test methods share one database. */
    private static List<BirthScheduleModel> named(String title) {
        List<BirthScheduleModel> found = new ArrayList<>();
        // Scans the birthdays returned for the false argument and keeps exact title matches, so
        // each test uses its own title to pick out only its rows.
        for (BirthScheduleModel m : DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class).getActiveBirthSchedules(false)) {
            if (title.equals(m.getBirthTitle())) found.add(m);
        }
        return found;
    }

    @Test
    public void theBirthdayTabSavesANamedBirthday() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");

        ((EditText) page.findViewById(R.id.et_birth_title)).setText("Grandma");
        page.findViewById(R.id.tv_birth_schedule_add).performClick();
        EditorSteps.settle();

        // Adding closes the page, which shows up as isFinishing.
        assertTrue(page.isFinishing());
        List<BirthScheduleModel> saved = named("Grandma");
        assertEquals(1, saved.size());
        // Month and day come from the opened 3 and 7, while the saved year is asserted as 1990.
        assertEquals("19900307", TimeUtils.formatTime(saved.get(0).getBeginTime(), "yyyyMMdd"));
    }

    @Test
    public void theScheduleTabSavesATitledSchedule() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");

        // The top schedule frame switches the page to its schedule tab; the same add button then
        // saves a schedule.
        page.findViewById(R.id.fl_schedule_top).performClick();
        ((EditText) page.findViewById(R.id.et_schedule_title)).setText("Dentist");
        page.findViewById(R.id.tv_birth_schedule_add).performClick();
        EditorSteps.settle();

        assertTrue(page.isFinishing());
        List<ScheduleModel> found = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Dentist");
        assertEquals(1, found.size());
        // The schedule keeps the opened day, 2026-03-07, and lasts 30 minutes: 30*60*1000 =
        // 1,800,000 ms.
        assertEquals("20260307", TimeUtils.formatTime(found.get(0).getBeginTime(), "yyyyMMdd"));
        assertEquals(30 * 60 * 1000L, found.get(0).getEndTime() - found.get(0).getBeginTime());
    }

    /** The page starts with no reminder ("无"); the reminder sheet must open on it and its pick is saved with the birthday. */
    @Test
    public void aBirthdayReminderPickedInTheSheetIsSaved() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");
        ((EditText) page.findViewById(R.id.et_birth_title)).setText("Grandpa");

        page.findViewById(R.id.ll_birth_notification).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.schedule_time_recycler);
        // The reminder code expected in storage is the second entry of the all-day reminder array,
        // matching the row picked at index 1.
        String code = page.getResources().getStringArray(R.array.all_day_remind)[1];
        // RecyclerView creates its rows only when laid out, so the list is measured and laid out
        // at 1000x2000 before getChildAt can return a row.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        options.getChildAt(1).performClick();
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        page.findViewById(R.id.tv_birth_schedule_add).performClick();
        EditorSteps.settle();

        BirthScheduleModel saved = named("Grandpa").get(0);
        // The saved remind value is the picked index 1, and its type string is that array entry.
        assertEquals(1, (int) saved.getRemind());
        assertEquals(code, saved.getRemindTypeString());
    }

    /** A reminder tapped in the sheet shows ticked once the sheet redraws. */
    @Test
    public void aReminderTappedInTheSheetShowsTicked() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");
        page.findViewById(R.id.ll_birth_notification).performClick();
        EditorSteps.settle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.schedule_time_recycler);
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        options.getChildAt(1).performClick();
        EditorSteps.settle();
        // A further 100 ms of main-looper work lets the redraw run before the row's tick is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ImageView tick = options.getChildAt(1).findViewById(R.id.item_timer_img);
        // The tick is compared by the resource its drawable was created from, which Robolectric's
        // shadow records.
        assertEquals(R.mipmap.todo_icon_todo_sele, Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    /** A phone typed and then cleared before saving is not saved with the birthday. */
    @Test
    public void aClearedPhoneIsNotSavedWithTheBirthday() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");
        ((EditText) page.findViewById(R.id.et_birth_title)).setText("Aunt");
        EditText phone = page.findViewById(R.id.et_birth_phone);
        // Typing a number and then clearing it leaves an empty field, and the save must not keep
        // the number.
        phone.setText("13800000000");
        phone.setText("");
        page.findViewById(R.id.tv_birth_schedule_add).performClick();
        EditorSteps.settle();

        String tel = named("Aunt").get(0).getTel();
        // Either null or empty passes, so the test does not fix which of the two is stored.
        assertTrue(tel == null || tel.isEmpty());
    }

    /** Opens the schedule tab's tag sheet with its list laid out. */
    private static RecyclerView openTagSheet(ContainerActivity page) throws InterruptedException {
        // The schedule tab's tag row opens the sheet; its list gets the same forced layout as the
        // reminder list so that rows can be found.
        page.findViewById(R.id.ll_schedule_add_status_in_birth).performClick();
        EditorSteps.settle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.add_status_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Deleting the picked tag in the tag sheet clears it on the page, but stores no schedule before add is pressed. */
    @Test
    public void deletingThePickedTagStoresNoSchedule() throws Exception {
        ScheduleTagTypeModel tag = new ScheduleTagTypeModel();
        // The tag is stored before the page opens so that the sheet lists it by its class name.
        tag.setAddTime("888");
        tag.setClassName("Chores");
        tag.setClassLogo("ClassLogo_2");
        ManageTagsDeleteTest.tags().saveOrUpdate(tag, false);
        ScheduleDao schedules = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // The schedule count is taken before the page opens, so any schedule stored during the
        // steps would show as a change.
        int before = schedules.queryAll().size();
        ContainerActivity page = openOn("2026", "3", "7");
        page.findViewById(R.id.fl_schedule_top).performClick();

        View row = ManageTagsDeleteTest.row(openTagSheet(page), "Chores");
        // The row is tapped by a down and an up touch event 50 ms apart at (5,5), which picks the
        // tag on the page.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        EditorSteps.settle();
        // The sheet is reopened, the picked tag's delete control is tapped and the confirmation's
        // positive button is accepted.
        ManageTagsDeleteTest.row(openTagSheet(page), "Chores").findViewById(R.id.tv_item_add_status_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditorSteps.settle();

        assertTrue(!ManageTagsDeleteTest.hasTag("Chores"));
        // An unchanged count shows that neither picking nor deleting the tag stored a schedule.
        assertEquals(before, schedules.queryAll().size());
    }
}
