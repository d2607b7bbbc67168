/*
 * Starts and then pauses a tomato, and builds the full-screen page from the intent the main
 * activity started; that page's pager must first show ClockView1. It then opens the style picker
 * for a result, taps the second style's image and confirms. The picker's result code and intent
 * are handed back to the full-screen activity by hand with receiveResult. Finally the stored clock
 * style must be 1 and the pager's first child must be a ClockView2.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** A started tomato's full-screen button shows the immersive clock; its style picker's free second style is taken on confirm. */
@RunWith(RobolectricTestRunner.class)
public class FocusFullScreenTest {
    @Test
    public void immersiveClockTakesThePickedStyle() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.mStartExecute).performClick();
        FocusKit.settle();
        main.findViewById(R.id.mStartExecute).performClick(); // paused: a ticking clock would keep the main loop busy
        main.findViewById(R.id.fullScreen).performClick();
        // Robolectric records started intents instead of launching them, so the next one recorded
        // is the full-screen page's.
        Intent in = Shadows.shadowOf(main).getNextStartedActivity();
        PomodoroFullScreenActivity full = Robolectric.buildActivity(PomodoroFullScreenActivity.class, in).setup().get();
        FocusKit.settle();
        ViewPager pager = full.findViewById(R.id.viewPageContent);
        assertTrue(((ViewGroup) pager).getChildAt(0) instanceof ClockView1);

        full.findViewById(R.id.iconTheme).performClick();
        // The theme picker is started for a result; the recorded request keeps the intent needed
        // later to match the result back.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(full).getNextStartedActivityForResult();
        PomodoroFullScreenThemeActivity theme = Robolectric.buildActivity(PomodoroFullScreenThemeActivity.class, pick.intent).setup().get();
        ViewGroup grid = theme.findViewById(R.id.flowLayout);
        FocusKit.settle();
        // The style grid fills in after background work, so the test settles up to 50 more times
        // until at least two cells exist for index 1 to be tapped.
        for (int i = 0; i < 50 && grid.getChildCount() < 2; i++) FocusKit.settle();
        grid.getChildAt(1).findViewById(R.id.imgView).performClick();
        theme.findViewById(R.id.inConfirm).performClick();
        // Confirming must finish the picker, which is what sets the result code and intent read
        // from its shadow next.
        assertTrue(theme.isFinishing());
        ShadowActivity st = Shadows.shadowOf(theme);
        Shadows.shadowOf(full).receiveResult(pick.intent, st.getResultCode(), st.getResultIntent());
        FocusKit.settle();
        // The tapped second cell is expected to be stored as style 1 under KEY_CLOCK_STYLE; 0 is
        // only the fallback the read uses when nothing is stored.
        assertEquals(Integer.valueOf(1), SpManager.INSTANCE.get(PomodoroFullScreenActivity.KEY_CLOCK_STYLE, 0));
        assertTrue(((ViewGroup) pager).getChildAt(0) instanceof ClockView2);
    }
}
