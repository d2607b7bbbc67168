/*
 * Starts MainActivity with the attendance agreement accepted and the bottom tab preference set,
 * opens the calendar dialog, and checks that today carries no 记 mark. It then creates a schedule
 * from the dialog's quick-create button and reopens the calendar to check that today is now
 * marked. Days are looked up in CalendarView.schemes by yyyyMMdd keys.
 */
package com.calsavik.calendartime.widget.calendarview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The schedule tab's month calendar marks ("记") the day of a schedule made from its quick-create sheet. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMarksTest {

    /**
     * Each call taps the calendar icon again and takes the newest dialog, so a reopened view is
     * read after the save.
     */
    private static CalendarView openCalendar(MainActivity main) {
        main.findViewById(R.id.mIvShowCalendar).performClick();
        CalendarTabDriver.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(R.id.mCalendarView);
    }

    private static boolean marked(CalendarView calendar, String day) {
        // A day with no entry, no scheme text, or a scheme lacking 记 counts as unmarked.
        CalendarDate d = calendar.schemes.get(day);
        return d != null && d.getScheme() != null && d.getScheme().contains("记");
    }

    @Test
    public void scheduleMadeFromTheCalendarIsMarked() {
        // Both preferences are set before MainActivity is built, so its first setup sees them.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("RC");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarTabDriver.idle();
        // Locale.ROOT keeps the digits of the yyyyMMdd key the same whatever the default locale
        // is.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        CalendarView calendar = openCalendar(main);
        assertFalse(marked(calendar, today));

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_schedule).performClick();
        CalendarTabDriver.idle();
        // The saved text must put the schedule on today, because the check below reads only
        // today's key.
        CalendarTabDriver.typeAndSave(main.getCurrentFragment().getChildFragmentManager(), "addSchedule", "Trip 今天9点");

        CalendarView reopened = openCalendar(main);
        // Idles for up to 20 rounds and stops early once today is marked.
        for (int i = 0; i < 20 && !marked(reopened, today); i++) CalendarTabDriver.idle();
        assertTrue(marked(reopened, today));
    }
}
