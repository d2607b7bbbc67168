/*
 * Runs the schedule widget's settings flow under Robolectric. Each test registers
 * ScheduleListBindService with WidgetKit.serve, places a ScheduleWidget, taps its gear and takes
 * the activity intent that tap queued on the application shadow. That same intent is used to build
 * WidgetSettingActivity, so the page gets the extras the widget sent. The tests then click
 * settings controls and poll WidgetKit.settle until the page finishes. Finally they read back the
 * stored widget config, the widget's re-rendered views or the rows built from its list adapter.
 */
package com.calsavik.calendartime.desktop_widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.desktop_widget.ScheduleWidget;
import com.calsavik.calendartime.desktop_widget.WidgetKit;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListService;
import com.calsavik.calendartime.desktop_widget.ui.crop.WidgetCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The widget's gear opens its appearance settings; choosing "this week" and done stores the rule and the widget's heading follows it; choosing white text gives white rows. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAppearanceTest {

    @Test
    public void weekRuleChosenInSettingsRetitlesTheWidget() {
        WidgetKit.serve(ScheduleListBindService.class);
        int id = WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget);
        WidgetKit.view(id).findViewById(R.id.schedule22Set).performClick();
        // getNextStartedActivity returns null if the gear tap started nothing, which the
        // assertNotNull below reports before the component check can throw.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(WidgetSettingActivity.class.getName(), open.getComponent().getClassName());

        // setup() takes the page through create, start and resume, so its views exist before any
        // option is clicked.
        WidgetSettingActivity page = Robolectric.buildActivity(WidgetSettingActivity.class, open).setup().get();
        // Lets pending work run so the page's options are in place before they are clicked.
        WidgetKit.settle(5);
        page.findViewById(R.id.showCurWeek).performClick();
        page.findViewById(R.id.completeBtn).performClick();
        // Bounded poll of up to 50 single settle rounds that stops as soon as the page calls
        // finish. If the page never finishes, the loop just ends and the assertions below decide
        // the test.
        for (int i = 0; i < 50 && !page.isFinishing(); i++) WidgetKit.settle(1);
        // The int cast unboxes the stored rule so the comparison is numeric. The value 1 is what
        // the "this week" option stores under the "ScheduleWidget" config.
        assertEquals(1, (int) WidgetDataManager.INSTANCE.getWidgetConfig("ScheduleWidget").getShowRuleType());
        // More settling so the widget update driven by the saved config reaches the hosted view
        // before its heading is read.
        WidgetKit.settle(10);
        String week = RuntimeEnvironment.getApplication().getString(R.string.Schedule_of_the_week);
        // The heading is compared with the resource string, not a literal, so the check holds in
        // whatever locale the test runs.
        assertEquals(week, ((TextView) WidgetKit.view(id).findViewById(R.id.timeStr)).getText().toString());
    }

    @Test
    public void whiteTextChosenInSettingsWhitensTheWidgetRows() {
        // Seeds a schedule titled "Dentist" so the widget list has a row whose colour can be
        // inspected.
        WidgetKit.saveDentistNow();
        WidgetKit.serve(ScheduleListBindService.class);
        int id = WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget);
        WidgetKit.view(id).findViewById(R.id.schedule22Set).performClick();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WidgetSettingActivity page = Robolectric.buildActivity(WidgetSettingActivity.class, open).setup().get();
        WidgetKit.settle(5);
        // The text colours stand dark, white, grey: tap the second.
        ((ViewGroup) page.findViewById(R.id.TextColorContent)).getChildAt(1).performClick();
        page.findViewById(R.id.completeBtn).performClick();
        // Same bounded wait for the page to finish as in the first test, then extra settling for
        // the widget refresh.
        for (int i = 0; i < 50 && !page.isFinishing(); i++) WidgetKit.settle(1);
        WidgetKit.settle(10);

        // The rows come from ScheduleListService fed by the adapter the widget set on
        // scheduleList22. Row 0 is the seeded dentist schedule.
        List<View> rows = WidgetKit.rows(ScheduleListService.class, WidgetKit.adapter(id, R.id.scheduleList22));
        TextView title = rows.get(0).findViewById(R.id.scheduleTitle);
        assertEquals("Dentist", title.getText().toString());
        // White, whatever alpha the row's state gives it.
        assertEquals(Color.WHITE, title.getCurrentTextColor() | 0xFF000000);
    }

    /** A photo picked for the widget's background goes on to the crop page, and the settings page stays open behind it for the crop's result. */
    @Test
    public void pickedBackgroundPhotoOpensTheCropPageWithoutClosingTheSettings() {
        WidgetKit.serve(ScheduleListBindService.class);
        int id = WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget);
        WidgetKit.view(id).findViewById(R.id.schedule22Set).performClick();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept, not just the activity, so the test can drive the page through
        // pause, stop, restart and resume as a covering picker would.
        ActivityController<WidgetSettingActivity> controller = Robolectric.buildActivity(WidgetSettingActivity.class, open).setup();
        WidgetSettingActivity page = controller.get();
        WidgetKit.settle(5);
        page.findViewById(R.id.bgImg).performClick();
        // This is the picker intent the bgImg tap started. It is kept so receiveResult can answer
        // that exact request.
        Intent pick = Shadows.shadowOf(page).getNextStartedActivity();
        // Pause and stop stand for the photo picker taking the foreground.
        controller.pause().stop();

        // Restart and start come before the result, and resume after it, following the platform's
        // order for an activity returning from another.
        controller.restart().start();
        // A content URI with RESULT_OK stands for the chosen photo.
        Shadows.shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        controller.resume();
        // The next activity the page starts after the result must be the crop page.
        Intent crop = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(WidgetCropActivity.class.getName(), crop.getComponent().getClassName());
        controller.pause().stop();
        // Once the page is stopped behind the crop page it must not be finishing, so it is still
        // there to take the crop's result.
        assertFalse(page.isFinishing());
    }
}
