/*
 * Reaches the debug page by tapping the About page's app icon five times and then the debugData
 * row. The test ticks the time-matching box and checks that the quick-create dialog's static mode
 * becomes 1. It then destroys the debug page and opens a new one from About to see the box ticked
 * again.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About -> five taps on the icon -> debug page: the time-matching switch sets the quick-create mode, shown again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class DebugPageTest {
    @Test
    public void timeMatchSwitchIsKept() {
        ContainerActivity about = MeNav.tap(MeNav.openMe(), R.id.mSeting);
        for (int i = 0; i < 5; i++) about.findViewById(R.id.appIcon).performClick();
        ContainerActivity debug = MeNav.tap(about, R.id.debugData);
        assertTrue(debug.getCurrentFragment() instanceof DebugActivity);
        CheckBox sw = debug.findViewById(R.id.TimeMatchJs);
        // It must start unchecked, so the click below is known to turn the mode on.
        assertEquals(false, sw.isChecked());
        sw.performClick();
        assertEquals(1, BottomScheduleCreateDialog.getTimeMatchMode());
        MeNav.leave(debug);
        // The first debug page was destroyed, so this fresh page can only show the box ticked by
        // reading the kept setting back.
        assertTrue(((CheckBox) MeNav.tap(about, R.id.debugData).findViewById(R.id.TimeMatchJs)).isChecked());
    }
}
