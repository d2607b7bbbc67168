/*
 * Pins the default time zone to Berlin and asks DateCalculator for the next weekly date of a
 * countdown day, seen from a given day. The original zone is restored afterward.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.ui.lastday.model.LastDayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** A weekly countdown day whose weeks span the change to summer time still falls on its next date, not a past one. */
@RunWith(RobolectricTestRunner.class)
public class DateCalculatorTest {

    @Test
    public void weeklyDateAcrossSummerTimeIsNextWeek() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Berlin moves to summer time on Sunday 2026-03-29, between the start date and the query
        // day. That week is one hour shorter than seven times 24 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            LastDayModel model = new LastDayModel();
            model.setLastDayDate("2026-03-23");
            model.setRepeatType(DateCalculator.INSTANCE.repeatWeekly());
            // From Monday 2026-03-23, weekly dates fall on 03-30 and 04-06. The query day 03-31 is
            // already past 03-30, so the next date is 04-06.
            long next = DateCalculator.INSTANCE.calculateDate(model, f.parse("2026-03-31").getTime());
            assertEquals("2026-04-06", f.format(next));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
