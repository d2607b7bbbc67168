/*
 * Saves a countdown day titled Exam three days ahead and places the anniversary widget with its
 * bind service. It polls until the widget's text shows the title, then checks that the text also
 * holds the day count.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.LastDayBindService;
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The anniversary widget shows the saved countdown day with its title and day count. */
@RunWith(RobolectricTestRunner.class)
public class AnniversaryWidgetTest {

    @Test
    public void anniversaryWidgetShowsTheCountdown() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        LastDayModel d = new LastDayModel();
        d.setLastDayTitle("Exam");
        // Formatted with Locale.US so the digits and the pattern stay the same whatever the
        // default locale is.
        d.setLastDayDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        DatabaseManager.getInstance().getDao(LastDayDao.class, LastDayModel.class).saveLastDay(d);

        WidgetKit.serve(LastDayBindService.class);
        int id = WidgetKit.place(LastDayWidget.class, R.layout.last_day_widget);
        // Up to 50 rounds of settling, because the widget fills in after placement. The loop stops
        // early once Exam appears.
        for (int i = 0; i < 50 && !WidgetKit.texts(WidgetKit.view(id)).contains("Exam"); i++) WidgetKit.settle(2);
        String shown = WidgetKit.texts(WidgetKit.view(id));
        // The widget text is the failure message. The 3 check only requires that digit to appear
        // somewhere in the text.
        assertTrue(shown, shown.contains("Exam") && shown.contains("3"));
    }
}
