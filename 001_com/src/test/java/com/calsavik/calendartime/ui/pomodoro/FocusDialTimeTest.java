/*
 * Opens the focus tab through FocusKit, checks that the countdown reads 25:00, and compares the
 * screen positions of the time text, dial, title and start button. getLocationOnScreen fills each
 * two-element array with x and then y. The fixed 360×720 dp screen qualifier keeps these pixel
 * positions repeatable.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The focus tab shows the preset's time in the middle of its dial, the title bar above it, the start button below. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FocusDialTimeTest {
    @Test
    public void timeSitsInTheMiddleOfTheDial() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        TextView time = main.findViewById(R.id.mCountDown);
        View dial = main.findViewById(R.id.mPomodoroView);
        assertEquals("25:00", time.getText().toString());
        int[] t = new int[2], d = new int[2], title = new int[2], start = new int[2];
        time.getLocationOnScreen(t);
        dial.getLocationOnScreen(d);
        main.findViewById(R.id.pomodoro_title).getLocationOnScreen(title);
        main.findViewById(R.id.mStartExecute).getLocationOnScreen(start);
        // cx is the horizontal centre of the time text: an x of 100 and a width of 160 give 180,
        // which must lie within 3 px of the dial's own centre.
        int cx = t[0] + time.getWidth() / 2;
        assertTrue(Math.abs(cx - (d[0] + dial.getWidth() / 2)) < 4);   // centred across the dial
        // The time's top must be below the dial's first quarter and its bottom above the
        // three-quarter line. For a dial at y 200 that is 400 high, this is between 300 and 500.
        assertTrue(t[1] > d[1] + dial.getHeight() / 4 && t[1] + time.getHeight() < d[1] + dial.getHeight() * 3 / 4);   // in its middle
        // The title's top must lie above the dial's top, and the start button's top must be at or
        // below the dial's bottom edge.
        assertTrue(title[1] < d[1] && start[1] >= d[1] + dial.getHeight());
    }
}
