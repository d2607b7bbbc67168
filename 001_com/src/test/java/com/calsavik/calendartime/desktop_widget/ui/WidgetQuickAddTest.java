package com.calsavik.calendartime.desktop_widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.ScheduleWidget;
import com.calsavik.calendartime.desktop_widget.WidgetKit;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 114: the widget's "+" opens the quick-add sheet over a see-through page; the typed title is saved as today's schedule. */
@RunWith(RobolectricTestRunner.class)
public class WidgetQuickAddTest {

    @Test
    public void widgetPlusSavesATypedSchedule() {
        PendingIntent plus = ScheduleWidget.WidgetCompanion.createAddScheduleIntent(RuntimeEnvironment.getApplication(), R.id.scheduleAdd22);
        Intent intent = Shadows.shadowOf(plus).getSavedIntent();
        WidgetAddScheduleActivity page = Robolectric.buildActivity(WidgetAddScheduleActivity.class, intent).setup().get();
        WidgetKit.settle(8);
        BottomScheduleCreateDialog sheet = (BottomScheduleCreateDialog) page.getSupportFragmentManager().findFragmentByTag("addSchedule");
        assertNotNull(sheet);
        View root = sheet.requireView();
        TargetSteps.findEdit(root).setText("Buy milk");
        // the sheet has no view ids: its confirm is its third child (title, time, confirm, repeat row)
        TextView ok = (TextView) ((android.view.ViewGroup) root).getChildAt(2);
        ok.performClick();
        ScheduleModel saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            WidgetKit.settle(1);
            for (ScheduleModel m : DbHelper.getScheduleDao().queryAll()) if ("Buy milk".equals(m.getListingContent())) saved = m;
        }
        assertNotNull(saved);
        assertTrue(page.isFinishing());
    }
}
