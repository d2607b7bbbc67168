/*
 * Robolectric tests drive the schedule home's list page as a user would. Schedules are seeded
 * either straight through ScheduleDao or through the home's add button. The tests then check the
 * adapter's records, rows found by their title, and the CalendarView's private mark map. Each test
 * first opens the notes tab through ScheduleHomeTargetTest.openList and then works on the returned
 * CalendarScheduleFragment and its parent ScheduleMainFragment. Because UI changes show up after
 * the database work, TargetSteps.await polls each expected state, and quickCreateAndEdit is
 * package-visible so other tests can reach a fresh schedule's editor.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The schedule home's list: schedules saved from the home's "+" show at once and one deleted from its row leaves; a dragged row keeps its place when the day is shown again, and the calendar header marks the month's days with schedules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ScheduleHomeListTest {

    /** On the home list [page], its add button, a quick-created (all-day) schedule titled [title], then its row tapped: its editor. */
    static ContainerActivity quickCreateAndEdit(MainActivity main, CalendarScheduleFragment page, String title) throws Exception {
        // The list page sits inside the schedule home, whose view holds the add button and whose
        // child fragment manager hosts the add sheet; the cast depends on that nesting.
        ScheduleMainFragment home = (ScheduleMainFragment) page.getParentFragment();
        // The page is laid out before any clicks, so its views have positions and sizes.
        TargetSteps.layout(page.requireView());
        // LoadingHelper is reset before each click that starts work: here the add button, and
        // later the row tap.
        LoadingHelper.reset();
        home.requireView().findViewById(R.id.iv_schedule).performClick();
        // The add sheet is found under the tag "addSchedule" in the home's child fragment manager,
        // not the activity's.
        CalendarTabDriver.typeAndSave(home.getChildFragmentManager(), "addSchedule", title);
        // Saving does not show at once, so the wait polls until a row whose title is exactly this
        // text is in recy_schedules.
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, title) != null);
        LoadingHelper.reset();
        // The row is looked up again because the wait keeps no result; tapping its ll_view starts
        // the editor activity.
        ScheduleHomeTargetTest.row(main, title).findViewById(R.id.ll_view).performClick();
        ContainerActivity editor = TargetSteps.openStarted(main);
        // Lets the editor finish its setup before the caller reads or taps its fields.
        EditorSteps.settle();
        return editor;
    }

    /**
     * Writes one schedule straight through the DAO, lasting one hour from begin, with both
     * trailing arguments null. For example, a begin of 09:00 gives an end of 10:00, since 3600_000
     * ms is an hour.
     */
    private static void save(ScheduleDao dao, String title, long begin) {
        ScheduleModel m = new ScheduleModel();
        m.setListingContent(title);
        m.setBeginTime(begin);
        m.setEndTime(begin + 3600_000L);
        dao.saveSchedule(m, null, null);
    }

    /**
     * Reads titles from the adapter's records rather than from laid-out views, so rows that are
     * not bound still count. Records with a null schedule bean or model add nothing, so the result
     * holds only schedule titles, in adapter order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (ScheduleRecordBean r : ((ScheduleMainAdapter) list.getAdapter()).getRecords())
            if (r.getScheduleBean() != null && r.getScheduleBean().getScheduleModel() != null)
                titles.add(r.getScheduleBean().getScheduleModel().getListingContent());
        return titles;
    }

    /** The day (yyyyMMdd) carries the schedule mark "记" in the calendar's marks. */
    @SuppressWarnings("unchecked")
    private static boolean marked(CalendarView calendar, String day) {
        try {
            // The marks live in CalendarView's private field "schemes", a map keyed by day, which
            // is read through reflection. A day with no entry, or one whose scheme is null, counts
            // as unmarked.
            Field f = CalendarView.class.getDeclaredField("schemes");
            f.setAccessible(true);
            CalendarDate d = ((Map<String, CalendarDate>) f.get(calendar)).get(day);
            return d != null && d.getScheme() != null && d.getScheme().contains("记");
        } catch (ReflectiveOperationException e) {
            // A renamed or retyped field makes the test fail loudly instead of reading the day as
            // unmarked.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aDraggedRowKeepsItsPlaceAndTheMonthsScheduleDaysAreMarked() throws Exception {
        // Seeds two schedules today, at 09:00 and 10:00, and one on another day of the same month.
        // The list therefore starts with two rows, and the other day should get a mark.
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        Calendar today = Calendar.getInstance();
        long start = dao.getDayStartTime(today.getTimeInMillis());
        save(dao, "Alpha", start + 9 * 3600_000L);
        save(dao, "Beta", start + 10 * 3600_000L);
        Calendar other = Calendar.getInstance();
        // Picks another day in this month: the day before today, or the 2nd when today is the 1st.
        // On the 15th this gives the 14th; on the 1st it gives the 2nd.
        other.set(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : other.get(Calendar.DAY_OF_MONTH) - 1);
        save(dao, "Piano lesson", dao.getDayStartTime(other.getTimeInMillis()) + 10 * 3600_000L);

        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        RecyclerView list = page.requireView().findViewById(R.id.recy_schedules);
        // Waits for exactly today's two schedules; Piano lesson is on another day and is not
        // listed.
        TargetSteps.await(() -> titles(list).size() == 2);
        // The starting order puts Alpha, at 09:00, before Beta, at 10:00.
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(list));
        CalendarView calendar = page.requireView().findViewById(R.id.mCalendarView);
        // Locale.ROOT keeps the digits plain ASCII, so the key matches the yyyyMMdd map keys
        // whatever the default locale is.
        String otherDay = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(other.getTime());
        TargetSteps.await(() -> marked(calendar, otherDay));

        // Drag "Beta" up over "Alpha", as ItemTouchHelper does on a long press.
        TargetSteps.layout(page.requireView());
        // Moves adapter position 1 to position 0. drag reports whether the move happened, and the
        // test stops here if it did not.
        assertTrue(CalendarTabDriver.drag(list, 1, 0));

        // Another day, then today again: the list is read back from the database in the dragged order.
        EditorSteps.tapDay(page.requireView().findViewById(R.id.vp_month), other, other.get(Calendar.DAY_OF_MONTH));
        // Showing the other day replaces the list with its single schedule, so returning to today
        // must read the list again.
        TargetSteps.await(() -> titles(list).equals(Arrays.asList("Piano lesson")));
        // Picks today on the month page that holds today.
        EditorSteps.tapDay(page.requireView().findViewById(R.id.vp_month), today, today.get(Calendar.DAY_OF_MONTH));
        TargetSteps.await(() -> titles(list).size() == 2);
        // The dragged order beats begin time: Beta now comes before Alpha.
        assertEquals(Arrays.asList("Beta", "Alpha"), titles(list));
    }

    @Test
    public void schedulesSavedFromThePlusShowAndADeletedOneLeaves() {
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        ScheduleMainFragment home = (ScheduleMainFragment) page.getParentFragment();
        for (String title : Arrays.asList("Dentist", "Gym")) {
            // Each pass resets LoadingHelper and clicks the add button again before typing the
            // next title.
            LoadingHelper.reset();
            home.requireView().findViewById(R.id.iv_schedule).performClick();
            CalendarTabDriver.typeAndSave(home.getChildFragmentManager(), "addSchedule", title);
        }
        // Both saves are awaited together, since neither row has to appear at once.
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Dentist") != null && ScheduleHomeTargetTest.row(main, "Gym") != null);

        // The row's tv_label_item_delete opens a dialog instead of deleting straight away; the
        // next wait checks that the dialog is showing.
        ScheduleHomeTargetTest.row(main, "Dentist").findViewById(R.id.tv_label_item_delete).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tv_schedule_delete_all in that dialog carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_schedule_delete_all).performClick();
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Dentist") == null);
        // The delete took only its own row; Gym is still listed.
        assertTrue(ScheduleHomeTargetTest.row(main, "Gym") != null);
    }

    /** A schedule moved to another day in its editor's time sheet leaves the old day's list and stands on the new day's, marked in the month. */
    @Test
    public void aScheduleMovedToAnotherDayShowsThere() throws Exception {
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        // Creates "Violin lesson" today through the add button and opens its editor.
        ContainerActivity editor = quickCreateAndEdit(main, page, "Violin lesson");
        // Tapping the start time opens the time sheet, which then becomes the latest dialog.
        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        Calendar today = Calendar.getInstance(), other = Calendar.getInstance();
        // Moves three days forward, or three days back when today is past the 25th, so the new day
        // stays in this month. On the 27th this gives the 24th; on the 10th it gives the 13th.
        other.add(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) > 25 ? -3 : 3);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows today's month, so the new day is picked on that month page by its day of
        // month.
        EditorSteps.tapDay(sheet.findViewById(R.id.vp_month), today, other.get(Calendar.DAY_OF_MONTH));
        EditorSteps.settle();
        // Confirms the sheet and then saves; the wait on isFinishing shows that the editor closed
        // after the save.
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        editor.findViewById(R.id.ll_saveView).performClick();
        TargetSteps.await(editor::isFinishing);

        // The home list still shows today; picking the new day should list the moved schedule.
        View month = page.requireView().findViewById(R.id.vp_month);
        EditorSteps.tapDay(month, today, other.get(Calendar.DAY_OF_MONTH));
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Violin lesson") != null);
        CalendarView calendar = page.requireView().findViewById(R.id.mCalendarView);
        // The new day also gets the schedule mark in the header.
        TargetSteps.await(() -> marked(calendar, new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(other.getTime())));
        // Back on today the schedule is gone, so the edit moved it rather than copying it.
        EditorSteps.tapDay(month, today, today.get(Calendar.DAY_OF_MONTH));
        TargetSteps.await(() -> ScheduleHomeTargetTest.row(main, "Violin lesson") == null);
    }
}
