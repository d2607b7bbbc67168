/*
 * Robolectric tests seed a schedule through ScheduleDao and open the all-schedules list from the
 * Me page. They act on it through the select-mode bottom bar or the editor, then read the stored
 * schedule back by add time along with the row's texts. One test moves a row twice. The date
 * sheet's "tomorrow" keeps the time of day and the length, and the more sheet's put-off shifts it
 * one more day while keeping the earlier begin as the original. The private helpers find a row by
 * any text it shows, read one view's text, and open a bottom-bar sheet for one picked row.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * In the all-schedules list (Me tab) a picked row moves to tomorrow through the date sheet, then one day
 * further through the more sheet's put-off, which (auto put-off on) the row counts as postponed from its new date.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListPostponeTest {
    /**
     * Milliseconds in one hour and in one day.
     */
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;

    @Test
    public void pickedRowMovesToTomorrow() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long today = dao.getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Dentist visit");
        m.setSystemFlag(1);
        // Begins at 23:00 today and ends half an hour later, a timed schedule with auto put-off
        // on.
        m.setBeginTime(today + 23 * HOUR);
        m.setEndTime(today + 23 * HOUR + HOUR / 2);
        m.setAllDay(0);
        m.setAutoPutOff(1);
        dao.saveSchedule(m, null, null);

        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.allScheduleLayout);
        RecyclerView list = page.findViewById(R.id.enter_recycler);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Dentist visit")));

        pickRowAndOpen(page, list, "Dentist visit", R.id.tv_schedule_date).findViewById(R.id.tv_tomorrow).performClick();

        long begin = today + DAY + 23 * HOUR, end = begin + HOUR / 2;
        // "Tomorrow" keeps the time of day: 23:00 today becomes 23:00 tomorrow, and the half-hour
        // end moves with it.
        assertTrue(MeNav.waitFor(() -> dao.findByAddTime(m.getAddTime()).getBeginTime() == begin));
        assertEquals(end, (long) dao.findByAddTime(m.getAddTime()).getEndTime());
        // The label the row should show, built with the same TimeUtils calls for the new begin and
        // end.
        String shown = TimeUtils.formatRange(true, begin, end, TimeUtils.formatDay(begin), TimeUtils.formatDay(end));
        // The result of waitFor is ignored so that a mismatch fails in the next assertEquals and
        // shows both texts.
        MeNav.waitFor(() -> shown.equals(text(list, "Dentist visit", R.id.tv_list_label_time)));
        assertEquals(shown, text(list, "Dentist visit", R.id.tv_list_label_time));
        // After the move the select bar is hidden, so select mode has ended and the next pick
        // enters it again.
        assertEquals(View.GONE, page.findViewById(R.id.ll_select_bottom_dialog).getVisibility());
        // Moving the date is not a put-off, so the row's postponed label stays hidden.
        assertEquals(View.GONE, row(list, "Dentist visit").findViewById(R.id.tv_list_label_putoff).getVisibility());

        pickRowAndOpen(page, list, "Dentist visit", R.id.tv_schedule_more).findViewById(R.id.tv_putoff).performClick();
        // Put-off moves the begin one more day, and the begin from before it is kept as the
        // original begin time.
        assertTrue(MeNav.waitFor(() -> dao.findByAddTime(m.getAddTime()).getBeginTime() == begin + DAY));
        assertEquals(begin, (long) dao.findByAddTime(m.getAddTime()).getOriBeginTime());
        // The expected row label, formatted with a count of 1.
        String postponed = page.getString(R.string.it_has_been_postponed, 1);
        MeNav.waitFor(() -> postponed.equals(text(list, "Dentist visit", R.id.tv_list_label_putoff)));
        assertEquals(postponed, text(list, "Dentist visit", R.id.tv_list_label_putoff));
    }

    /** A row opens the editor, whose put-off switch shows the schedule's auto put-off and saves it. */
    @Test
    public void editorSwitchSavesAutoPutOff() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long today = dao.getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Call plumber");
        m.setSystemFlag(1);
        m.setBeginTime(today + DAY + 9 * HOUR);
        m.setEndTime(today + DAY + 10 * HOUR);
        // Auto put-off is off, so the editor's switch should start unchecked.
        m.setAutoPutOff(0);
        dao.saveSchedule(m, null, null);

        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.allScheduleLayout);
        RecyclerView list = page.findViewById(R.id.enter_recycler);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Call plumber")));
        // Reset before the row tap that opens the editor.
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        row(list, "Call plumber").findViewById(R.id.ll_view).performClick();
        // follow returns the activity started from the page, which here is the editor.
        ContainerActivity editor = MeNav.follow(page);
        // Waits until the editor shows the schedule's title, so the switch has been set from the
        // stored schedule before it is read.
        assertTrue(MeNav.waitFor(() -> "Call plumber".contentEquals(((TextView) editor.findViewById(R.id.et_schedule_title)).getText())));
        com.kyleduo.switchbutton.SwitchButton putOff = editor.findViewById(R.id.switch_putoff);
        assertFalse(putOff.isChecked());
        putOff.setChecked(true);
        editor.findViewById(R.id.ll_saveView).performClick();
        // After the save, the stored schedule's auto put-off is 1.
        assertTrue(MeNav.waitFor(() -> Integer.valueOf(1).equals(dao.findByAddTime(m.getAddTime()).getAutoPutOff())));
    }

    /** The text of this view in the row showing this title, or what the list shows when no row does. */
    private static String text(RecyclerView list, String title, int id) {
        // The list is laid out first so its children exist to search.
        MeNav.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (MeNav.texts(list.getChildAt(i)).contains(title)) return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
        // Returns a message instead of throwing, so waitFor can keep polling and a failed
        // assertEquals shows the list's texts.
        return "no row in: " + MeNav.texts(list);
    }

    /** The laid-out row showing this title. */
    private static View row(RecyclerView list, String title) {
        // The list is laid out first so its children exist to search.
        MeNav.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) if (MeNav.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        // Throws instead of returning null, so callers can chain findViewById.
        throw new AssertionError("no row " + title);
    }

    /** Edit button, the row's pick box, then this bottom-bar button: the sheet it opens. */
    private static Dialog pickRowAndOpen(ContainerActivity page, RecyclerView list, String title, int button) {
        // Each call enters select mode again, since the bar is hidden after an action ends.
        page.findViewById(R.id.iv_edit_schedule).performClick();
        MeNav.idle();
        row(list, title).findViewById(R.id.iv_select_schedule).performClick();
        // The bottom-bar button opens its sheet, which is returned as the latest dialog once the
        // looper is idle.
        page.findViewById(button).performClick();
        MeNav.idle();
        return ShadowDialog.getLatestDialog();
    }
}
