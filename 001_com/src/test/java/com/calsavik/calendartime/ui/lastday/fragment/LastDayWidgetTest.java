/*
 * Sets a stored widget quota and tells the shadow AppWidgetManager that pin requests are
 * supported, then creates a day and opens its edit page from the list. add2Widget shows a
 * TextDialog of sizes, and a size is clicked by its position in the dialog's content view. The pin
 * request is checked indirectly: SpManager must record the day's addTime, and the wait treats -1
 * as nothing recorded.
 */
package com.calsavik.calendartime.ui.lastday.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TextDialog;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** "add to desktop" on a day, a widget size picked: the launcher is asked to pin it and the day waits for it. */
@RunWith(RobolectricTestRunner.class)
public class LastDayWidgetTest {
    @Test
    public void asksTheLauncherToPinTheDay() throws Exception {
        SpManager.INSTANCE.setCommonInt("key_b_widgettest_num", 3); // free widget quota the server config gives
        // With the shadow reporting pin support, the app's pin path is reachable under the test
        // runner.
        Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true);
        NoteSteps.createDay("Graduation");
        ContainerActivity list = NoteSteps.open(NoteLastDayMainFragment.class, null);
        RecyclerView rows = list.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> rows.getChildCount() == 1);
        NoteSteps.tap(rows.getChildAt(0));
        ContainerActivity edit = NoteSteps.next(list);
        edit.findViewById(R.id.add2Widget).performClick();
        NoteSteps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TextDialog);
        Dialog sizes = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sizes.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        NoteSteps.waitFor(() -> SpManager.INSTANCE.getAawitAdd2WidgetLastDayAddTime() != -1L);
        // The recorded addTime must match the one stored for the only day.
        assertEquals((long) NoteSteps.days().get(0).getAddTime(), SpManager.INSTANCE.getAawitAdd2WidgetLastDayAddTime());
    }
}
