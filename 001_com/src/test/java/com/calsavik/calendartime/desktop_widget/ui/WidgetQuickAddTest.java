/*
 * Covers two widget paths. The first takes the PendingIntent the widget companion builds for its
 * "+" button, unwraps its saved intent and runs WidgetAddScheduleActivity with it. It then types a
 * title into the sheet and polls the schedule DAO until that title is stored. The second seeds two
 * schedules for today and marks one finished from the All schedules list. It then places the
 * widget and checks each list row's title alpha and state icon against whether that row is the
 * finished one. Seeding and navigation come from helpers in other test classes.
 */
package com.calsavik.calendartime.desktop_widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.ScheduleWidget;
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidgetTest;
import com.calsavik.calendartime.desktop_widget.WidgetKit;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListService;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleRowActionsTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The widget's "+" opens the quick-add sheet over a see-through page; the typed title is saved as today's schedule; the widget's rows draw only a finished schedule done. */
@RunWith(RobolectricTestRunner.class)
public class WidgetQuickAddTest {

    @Test
    public void widgetPlusSavesATypedSchedule() {
        // The view id selects which widget button the add intent is built for.
        PendingIntent plus = ScheduleWidget.WidgetCompanion.createAddScheduleIntent(RuntimeEnvironment.getApplication(), R.id.scheduleAdd22);
        // getSavedIntent gives the intent wrapped inside the PendingIntent, so the activity gets
        // the extras a real tap would deliver.
        Intent intent = Shadows.shadowOf(plus).getSavedIntent();
        WidgetAddScheduleActivity page = Robolectric.buildActivity(WidgetAddScheduleActivity.class, intent).setup().get();
        WidgetKit.settle(8);
        // "addSchedule" is the fragment tag the page uses for the sheet. A null here means the
        // sheet was never shown.
        BottomScheduleCreateDialog sheet = (BottomScheduleCreateDialog) page.getSupportFragmentManager().findFragmentByTag("addSchedule");
        assertNotNull(sheet);
        View root = sheet.requireView();
        // findEdit finds the sheet's title field, since the sheet exposes no view ids.
        TargetSteps.findEdit(root).setText("Buy milk");
        // the sheet has no view ids: its confirm is its third child (title, time, confirm, repeat row)
        TextView ok = (TextView) ((android.view.ViewGroup) root).getChildAt(2);
        ok.performClick();
        ScheduleModel saved = null;
        // The save can finish after the click returns, so the loop re-scans every stored schedule
        // for up to 50 rounds. It stops once one with this listing content turns up.
        for (int i = 0; i < 50 && saved == null; i++) {
            WidgetKit.settle(1);
            for (ScheduleModel m : DbHelper.getScheduleDao().queryAll()) if ("Buy milk".equals(m.getListingContent())) saved = m;
        }
        assertNotNull(saved);
        // The see-through page is expected to close itself once the schedule is saved.
        assertTrue(page.isFinishing());
    }

    /** Of today's two schedules, the one finished in All schedules draws done on the widget (faded title, done circle), the other not. */
    @Test
    public void onlyTheFinishedScheduleDrawsDone() {
        // Two schedules for today are seeded with the week-widget test's helper.
        WeekScheduleWidgetTest.saveToday("Piano practice", 4000);
        WeekScheduleWidgetTest.saveToday("Call grandma", 4000);
        // Taps the state icon on the piano row in All schedules to mark that schedule finished.
        ScheduleRowActionsTest.row(ScheduleRowActionsTest.openAllSchedules(), "Piano practice").findViewById(R.id.iv_list_label_state).performClick();
        // Waits for background work to drain so the finished state is stored before the widget
        // reads its data.
        assertTrue(MeNav.waitFor(() -> !MeNav.backgroundBusy()));

        WidgetKit.serve(ScheduleListBindService.class);
        int id = WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget);
        // Polls in rounds of settle(2), up to 50 of them, until the bind service's event list
        // holds both seeded schedules.
        for (int i = 0; i < 50 && ScheduleListBindService.ListAccessor.getWidgetEvents().size() < 2; i++) WidgetKit.settle(2);
        String shown = "";
        // `shown` collects the titles seen so far and doubles as the failure message, so a failing
        // row shows which rows came before it.
        for (View row : WidgetKit.rows(ScheduleListService.class, WidgetKit.adapter(id, R.id.scheduleList22))) {
            TextView title = row.findViewById(R.id.scheduleTitle);
            shown += title.getText() + "|";
            boolean finished = title.getText().toString().equals("Piano practice");
            // The unsigned shift leaves just the alpha byte as 0 to 255, so an opaque colour such
            // as 0xFF000000 gives 255 and is not below 0xFF. A faded one such as 0x80FFFFFF gives
            // 128. Only the finished row may be faded.
            assertEquals(shown, finished, title.getCurrentTextColor() >>> 24 < 0xFF);
            // Compares the resource the state image was created from with the done-circle mipmap.
            // Only the finished row may show it.
            assertEquals(shown, finished, Shadows.shadowOf(((ImageView) row.findViewById(R.id.scheduleState)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_circle_done_use_wiget);
        }
        // The per-row checks pass vacuously if rows are missing, so this confirms that both titles
        // were actually drawn.
        assertTrue(shown, shown.contains("Piano practice|") && shown.contains("Call grandma|"));
    }
}
