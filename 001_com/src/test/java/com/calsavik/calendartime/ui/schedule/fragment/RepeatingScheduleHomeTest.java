/*
 * Writes schedules straight through ScheduleDao and opens the schedule list from the punch tab. It
 * moves between days of the current month by tapping the header month grid. After each tap it
 * waits until one title is listed and another is not, so a stale list cannot pass. A one-off
 * "Dentist" on another day marks that the list has really switched days. One test makes a daily
 * schedule through the "+" sheet and its repeat dialog. The other two delete a daily "Yoga"
 * through the row's delete button, using one of the two delete options.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.RepeatType;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Repeating schedules on the schedule home's day list: a daily one made with the "+" sheet shows on the next days; deleting only one occurrence leaves the others; deleting "this and following" keeps the earlier days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class RepeatingScheduleHomeTest {

    /**
     * The day of the current month is set while the time of day stays as it was. getDayStartTime
     * then resets the time to midnight, and 9 hours are added, for example day 13 from 09:00 to
     * 10:00.
     */
    private static void saveOnce(String title, int dayOfMonth, int repeatType) {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        ScheduleModel m = new ScheduleModel();
        m.setListingContent(title);
        m.setBeginTime(dao.getDayStartTime(day.getTimeInMillis()) + 9 * 3600_000L);
        m.setEndTime(m.getBeginTime() + 3600_000L);
        m.setRepeatType(repeatType);
        dao.saveSchedule(m, null, null);
    }

    /** Taps the day in the header calendar; waits until the list shows `shown` and not `hidden`. */
    private static void showDay(MainActivity main, View month, int dayOfMonth, String shown, String hidden) {
        // The tap always goes to the current month, because the grid is never swiped in these
        // tests.
        EditorSteps.tapDay(month, Calendar.getInstance(), dayOfMonth);
        CalendarTabDriver.idle();
        // Waiting for both conditions makes the check pass only once the list has changed to the
        // tapped day, not on the previous day's rows.
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, shown) != null && ScheduleHomeTargetTest.row(main, hidden) == null);
    }

    @Test
    public void aDailyScheduleFromThePlusSheetShowsOnTheNextThreeDays() {
        // "Dentist" on day 2 is a one-off, and the list is shown on day 2 before the sheet is
        // opened.
        saveOnce("Dentist", 2, RepeatType.NONE.getValue());
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        ScheduleMainFragment home = (ScheduleMainFragment) page.getParentFragment();
        TargetSteps.layout(page.requireView());
        View month = page.requireView().findViewById(R.id.vp_month);
        EditorSteps.tapDay(month, Calendar.getInstance(), 2);
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Dentist") != null);

        // The guard is reset so the "+" tap right after opening the list is not ignored as a
        // double tap.
        LoadingHelper.reset();
        home.requireView().findViewById(R.id.iv_schedule).performClick();
        CalendarTabDriver.idle();
        // The sheet is found by its fragment tag "addSchedule". The click on the first child of
        // its fourth child opens the repeat dialog, which the next lines read as the latest
        // dialog.
        DialogFragment sheet = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("addSchedule");
        ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(3)).getChildAt(0).performClick();
        CalendarTabDriver.idle();
        Dialog repeat = ShadowDialog.getLatestDialog();
        repeat.findViewById(R.id.rl_schedule_repeat_day).performClick();
        repeat.findViewById(R.id.dialog_bottom_confirm).performClick();
        // Types the title into the "addSchedule" sheet and saves it.
        CalendarTabDriver.typeAndSave(home.getChildFragmentManager(), "addSchedule", "Stretch");
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Stretch") != null);

        // Days 3, 4 and 5 must each list "Stretch" and not the day-2 "Dentist".
        for (int d = 3; d <= 5; d++) showDay(main, month, d, "Stretch", "Dentist");
    }

    @Test
    public void deletingOnlyThisOccurrenceLeavesTheOtherDays() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // For example, today 17 gives other = 1, and today 1 gives other = 2. Either way "Yoga",
        // daily from day 1, falls on both days.
        int other = today == 1 ? 2 : 1;
        saveOnce("Yoga", 1, RepeatType.DAY.getValue());
        saveOnce("Dentist", today, RepeatType.NONE.getValue());
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        // The list first shows a day on which the daily "Yoga" already occurs.
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Yoga") != null);

        ScheduleHomeTargetTest.row(main, "Yoga").findViewById(R.id.tv_label_item_delete).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Deletes only this one occurrence of "Yoga".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_schedule_delete_one).performClick();
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Yoga") == null);
        CalendarTabDriver.idle();

        View month = page.requireView().findViewById(R.id.vp_month);
        // The other day must still have "Yoga", while today shows "Dentist" and no longer "Yoga".
        showDay(main, month, other, "Yoga", "Dentist");
        showDay(main, month, today, "Dentist", "Yoga");
    }

    @Test
    public void deletingThisAndFollowingOnTheThirdDayKeepsTheFirstTwo() {
        int third = 15; // mid-month, so the days around it stand in this month whatever today is
        // With third = 15, "Yoga" repeats daily from day 13 and "Dentist" sits alone on day 16.
        saveOnce("Yoga", third - 2, RepeatType.DAY.getValue());
        saveOnce("Dentist", third + 1, RepeatType.NONE.getValue());
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        TargetSteps.layout(page.requireView());
        View month = page.requireView().findViewById(R.id.vp_month);
        // Day 15 is the third occurrence of "Yoga", and "Dentist" is not listed there.
        showDay(main, month, third, "Yoga", "Dentist");

        ScheduleHomeTargetTest.row(main, "Yoga").findViewById(R.id.tv_label_item_delete).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Deletes from this occurrence onward, so the occurrences on days 15, 16 and later go
        // away.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_schedule_delete_after_all).performClick();
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Yoga") == null);
        CalendarTabDriver.idle();

        // Days 13 and 14 keep "Yoga", while day 16 lists "Dentist" without "Yoga".
        showDay(main, month, third - 2, "Yoga", "Dentist");
        showDay(main, month, third - 1, "Yoga", "Dentist");
        showDay(main, month, third + 1, "Dentist", "Yoga");
    }
}
