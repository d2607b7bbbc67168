/*
 * Stores consent and a two-entry tab setting, then starts the home with the extra source set to
 * "focus". It checks that the current fragment is the focus page, that the title shows the first
 * preset's name, and that the start button is shown.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.fragment.HomeNotePomodoroMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** With the focus tab in the tab bar, a "focus" start of the home opens it on the idle timer of the first preset. */
@RunWith(RobolectricTestRunner.class)
public class FocusTabTest {
    @Test
    public void focusStartOpensTheFocusTab() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // The focus tab is the second of two entries, each with open set to 1, and is stored
        // before the home is built.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"日程\",\"open\":1},{\"typeStr\":\"番茄钟\",\"open\":1}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("source", "focus");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Three rounds of idling and a real 60 ms sleep let delayed posts become due. The final
        // idle runs whatever became due in the last sleep.
        for (int i = 0; i < 3; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(60); }
        ShadowLooper.idleMainLooper();
        assertTrue(main.getCurrentFragment() instanceof HomeNotePomodoroMainFragment);
        // The preset title is the part of the first def_pomodoro_recommend entry before its first
        // "*". For example, an entry "Read*25" would give "Read".
        String preset = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.def_pomodoro_recommend)[0].split("\\*")[0];
        assertEquals(preset, ((TextView) main.findViewById(R.id.pomodoro_title)).getText().toString());
        assertTrue(main.findViewById(R.id.mStartExecute).isShown());
    }
}
