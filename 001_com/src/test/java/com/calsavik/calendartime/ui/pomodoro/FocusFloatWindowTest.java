/*
 * Starts a tomato on the focus tab and then selects the first tab. It checks that exactly one
 * floating timer view exists and is attached directly to the activity's decor view. Tapping that
 * view's pomodoroStop button must put the controller held by the PomodoroManager singleton in
 * STOP. Each step is followed by FocusKit.settle so that posted work runs before the next check.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.calsavik.calendartime.FloatWindowHelper;
import com.calsavik.calendartime.PomodoroManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimerState;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving the focus tab while a tomato runs shows the floating timer, whose button pauses it. */
@RunWith(RobolectricTestRunner.class)
public class FocusFloatWindowTest {
    @Test
    public void floatingTimerShowsAndPauses() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.mStartExecute).performClick();
        FocusKit.settle();
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(0).select();
        FocusKit.settle();
        assertEquals(1, FloatWindowHelper.getFloatButtons().size());
        View window = FloatWindowHelper.getFloatButtons().get(0);
        // The floating view's parent must be this activity's decor view itself, not some view
        // nested inside it.
        assertSame(main.getWindow().getDecorView(), window.getParent());
        window.findViewById(R.id.pomodoroStop).performClick();
        // The state is read from the singleton's controller, the same one the start button on the
        // focus tab drove.
        assertEquals(TimerState.STOP, PomodoroManager.INSTANCE.getPomodoroController().getState());
    }
}
