/*
 * Drives the month view's quick-create sheet. type opens it through CalendarTabDriver and writes
 * the title into the sheet's first child, a MatchTimeEditTextView; saved clicks the third child,
 * idles the UI and looks the schedule up in the DAO by its listing content. Other children are
 * read by index as well: the second holds the time summary and the fourth is the repeat row.
 * Expected times come from today, which builds a local instant for today's date at the given hour
 * and minute.
 */
package com.calsavik.calendartime.ui.target.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Editable;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The quick-create sheet recognises a time typed in the title and saves the schedule at that time; its repeat row sets the rule. */
@RunWith(RobolectricTestRunner.class)
public class QuickCreateTimeTest {
    /**
     * Set by each type call so that a test can inspect the month view after saving.
     */
    private MonthViewFragmentNew month;

    /** Opens the month view's quick-create sheet and types title; returns the sheet's views. */
    private ViewGroup type(String title) {
        month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        CalendarTabDriver.tapAdd();
        // The sheet is the child fragment tagged addSchedule_month; requireView throws if its view
        // has not been created.
        ViewGroup root = (ViewGroup) ((BottomScheduleCreateDialog) month.getChildFragmentManager().findFragmentByTag("addSchedule_month")).requireView();
        ((MatchTimeEditTextView) root.getChildAt(0)).setText(title);
        return root;
    }

    private static ScheduleModel saved(ViewGroup root, String title) {
        root.getChildAt(2).performClick();
        CalendarTabDriver.idle();
        // Returns the first stored schedule whose listing content equals title, or null.
        for (ScheduleModel m : DbHelper.getScheduleDao().queryAll()) if (title.equals(m.getListingContent())) return m;
        return null;
    }

    /** Whether a text under root names title (a month cell lists its day's schedules one a line). */
    private static boolean shows(android.view.View root, String title) {
        // Uses contains rather than equals, because a cell's text can hold several schedules.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(title)) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), title)) return true;
        return false;
    }

    /**
     * Keeps today's date in the default time zone and replaces only the time of day.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void typedTimeIsHighlightedAndSaved() {
        ViewGroup root = type("Dentist 15:30");
        Editable text = ((MatchTimeEditTextView) root.getChildAt(0)).getText();
        // In "Dentist 15:30" the single span must cover characters 8 to 13, which is the time
        // alone.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableLinkSpan.class);
        assertEquals(1, spans.length);
        assertEquals("15:30", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // A single time with no end gets 30 minutes, so the summary shows 15:30 ~ 16:00 and the
        // stored end is 16:00.
        assertTrue(((TextView) root.getChildAt(1)).getText().toString().endsWith("15:30 ~ 16:00"));
        ScheduleModel m = saved(root, "Dentist 15:30");
        assertNotNull(m);
        assertEquals(today(15, 30), (long) m.getBeginTime());
        assertEquals(today(16, 0), (long) m.getEndTime());
        assertEquals(0, (int) m.getAllDay());
        assertTrue(shows(month.requireView(), "Dentist 15:30"));
    }

    @Test
    public void rangeEndTakesTheStartsAfternoon() {
        // The end's bare 5 becomes 17:00, taking the afternoon given with the start.
        ScheduleModel m = saved(type("开会 下午3点到5点"), "开会 下午3点到5点");
        assertEquals(today(15, 0), (long) m.getBeginTime());
        assertEquals(today(17, 0), (long) m.getEndTime());
    }

    @Test
    public void anEndBeforeTheStartIsOnTheNextDay() {
        // 02:00 comes earlier in the day than the 22:00 start, so the expected end is 02:00 today
        // plus 24 hours.
        ScheduleModel m = saved(type("Night shift 22:00-02:00"), "Night shift 22:00-02:00");
        assertEquals(today(22, 0), (long) m.getBeginTime());
        assertEquals(today(2, 0) + 24 * 3600_000L, (long) m.getEndTime());
    }

    @Test
    public void aDatedTitleStartingWithANumberIsSaved() {
        // The date's month "5" also opens the title, so it is found at index 0.
        ScheduleModel m = saved(type("5 people 2025-5-20"), "5 people 2025-5-20");
        assertNotNull(m);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2025, Calendar.MAY, 20);
        // clear() zeroes the time fields, so the expected begin is local midnight of the title's
        // date.
        assertEquals(c.getTimeInMillis(), (long) m.getBeginTime());
    }

    @Test
    public void tappingTheTimeMakesItAllDay() {
        ViewGroup root = type("Swim 7am");
        Editable text = ((MatchTimeEditTextView) root.getChildAt(0)).getText();
        // Calling the span's onClick has the effect of tapping the time; the schedule then saves
        // as all day, beginning at today's midnight.
        text.getSpans(0, text.length(), ClickableLinkSpan.class)[0].onClick(root.getChildAt(0));
        ScheduleModel m = saved(root, "Swim 7am");
        assertEquals(1, (int) m.getAllDay());
        assertEquals(today(0, 0), (long) m.getBeginTime());
    }

    @Test
    public void pickedRepeatIsSaved() {
        ViewGroup root = type("Stretch");
        // Child 0 of the repeat row opens the repeat picker and later shows the picked label;
        // child 1 must turn visible once a rule is chosen.
        ViewGroup repeatRow = (ViewGroup) root.getChildAt(3);
        repeatRow.getChildAt(0).performClick();
        CalendarTabDriver.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Chooses rl_schedule_repeat_day and confirms; idling lets the sheet close and the row
        // update before it is read.
        sheet.findViewById(R.id.rl_schedule_repeat_day).performClick();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        CalendarTabDriver.idle();
        assertEquals("每天", ((TextView) repeatRow.getChildAt(0)).getText().toString());
        assertEquals(android.view.View.VISIBLE, repeatRow.getChildAt(1).getVisibility());
        ScheduleModel m = saved(root, "Stretch");
        // The row's label and the stored repeat text must match, with repeat type 11 stored.
        assertEquals(11, (int) m.getRepeatType());
        assertEquals("每天", m.getRepeatText());
    }
}
