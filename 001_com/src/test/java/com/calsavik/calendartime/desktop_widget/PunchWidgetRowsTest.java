/*
 * Makes a target through the punch tab, then reads the target list service's rows with an adapter
 * intent that carries the provider's class name under "widget". It then replays a row tap. The tap
 * is the row's fill-in intent on itemRootBg, plus the extras the click template would add, started
 * into the trampoline activity. The test ends by waiting for the stored target's punch dates to
 * include today.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.TargetListService;
import com.calsavik.calendartime.desktop_widget.service.TargetWidgetBindService;
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The punch-projects widget lists today's target made on the punch tab; a tap on its row punches it. */
@RunWith(RobolectricTestRunner.class)
public class PunchWidgetRowsTest {

    @Test
    public void targetWidgetListsTheTargetAndATapPunchesIt() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Read");

        WidgetKit.serve(TargetWidgetBindService.class);
        WidgetKit.place(PunchCardProjectWidget.class, R.layout.punch_card_project_widget);
        String name = PunchCardProjectWidget.Companion.getClassName();
        // The adapter intent carries only the provider's class name; no widget id is passed to the
        // list service.
        List<View> rows = WidgetKit.rows(TargetListService.class, new Intent().putExtra("widget", name));
        assertEquals(1, rows.size());
        assertTrue(WidgetKit.texts(rows.get(0)), WidgetKit.texts(rows.get(0)).contains("Read"));

        // "widget" and "type" are put on the fill-in intent by hand, as the merge with the list's
        // click template would supply them.
        Intent tap = WidgetKit.fillIn(rows.get(0), R.id.itemRootBg).putExtra("widget", name).putExtra("type", "punchCard");
        Robolectric.buildActivity(WidgetTargetTransActivity.class, tap).setup();
        // Polls until the target's punch date string, read through String.valueOf so a null does
        // not throw, contains today's date.
        TargetSteps.await(() -> String.valueOf(TargetSteps.find("Read").getPunchCardDateString()).contains(TargetSteps.today()));
    }
}
