/*
 * Switches the app to 12-hour time, opens the week view and then the day view, and saves a picture
 * of each. It checks that each view shows the four labels at the ends of the folded night bands
 * ending in M, on one line, and with width enough for their text.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.FunctionalGuideManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.enumbean.TimeFormatType;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In 12-hour time the folded night bands' labels (12 AM ^ 6 AM, 9 PM ^ 12 AM) read whole on the hours column of the week and day views. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FoldedHoursTwelveHourTest {

    @Test
    public void foldedBandEndsReadOnTheHoursColumn() throws Exception {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);
        ZjzyApplication.isHour12 = true;
        // The guide is marked as shown before the week view opens, so it counts as already seen.
        FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
        View week = CalendarTabDriver.open(1).requireView();
        StartApp.save(CalendarTabDriver.main.getWindow().getDecorView(), "week-fold-12h");
        readable(week);
        View day = CalendarTabDriver.show(2).requireView();
        CalendarTabDriver.idle();
        StartApp.save(CalendarTabDriver.main.getWindow().getDecorView(), "day-fold-12h");
        readable(day);
    }

    private static void readable(View page) {
        for (int id : new int[] {R.id.top_control_1, R.id.top_control_3, R.id.bottom_control_1, R.id.bottom_control_3}) {
            TextView end = page.findViewById(id);
            String text = end.getText().toString();
            // A label reads whole when it lays out on one line and its width covers the measured
            // text plus padding; text measuring 40.3 px with 4 px of padding on each side needs a
            // width of at least 41 + 8 = 49.
            assertTrue(text, text.endsWith("M") && end.getLayout().getLineCount() == 1
                    && end.getWidth() >= (int) Math.ceil(end.getPaint().measureText(text)) + end.getTotalPaddingLeft() + end.getTotalPaddingRight());
        }
    }
}
