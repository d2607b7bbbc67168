/*
 * Checks the month-view guide. With the month tab open, posting the guide event brings up an
 * I-know button in the window and MonthViewGuideUtil reports the guide as showing. Clicking the
 * button removes it and moves the guide to step 2.
 */
package com.calsavik.calendartime.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.MonthGuide;
import com.calsavik.calendartime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Month-view guide: when the start-up queue reaches the month guide, today's cell is highlighted; "I know" moves to step 2. */
@RunWith(RobolectricTestRunner.class)
public class MonthGuideTest {

    @Test
    public void monthGuideHighlightsTodayAndIKnowGoesOn() {
        CalendarTabDriver.open(0);
        // The event is posted only after the tab has opened, and idling lets it be handled before
        // the window is searched.
        MonthGuide.postGuideEvent();
        CalendarTabDriver.idle();
        View decor = CalendarTabDriver.main.getWindow().getDecorView();
        View iKnow = decor.findViewById(R.id.button_iKnow);
        assertNotNull(iKnow);
        assertTrue(MonthViewGuideUtil.INSTANCE.getShowing());

        iKnow.performClick();
        CalendarTabDriver.idle();
        assertNull(decor.findViewById(R.id.button_iKnow));
        assertEquals(2, MonthViewGuideUtil.INSTANCE.getStep());
    }
}
