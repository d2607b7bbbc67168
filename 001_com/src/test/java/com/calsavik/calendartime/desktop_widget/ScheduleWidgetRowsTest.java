/*
 * Two tests on the today-schedule widget. The first waits for the widget event list and builds
 * rows from the list service. It then starts the trampoline activity with the fill-in intent on
 * the row's title, and expects the next started activity to carry the schedule's addTime as
 * createScheduleTime and the trampoline to be finishing. The second registers an EventBus
 * subscriber, starts the trampoline with a completion tap, and records the schedule's finished
 * value at the first StabilityConstants event. That means the database write must already be done
 * when the notice goes out.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StabilityConstants;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListService;
import com.calsavik.calendartime.desktop_widget.ui.TempTransActActivity;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** The today-schedule widget lists today's schedule; a tap on its title goes through the trampoline to the schedule's detail page. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWidgetRowsTest {

    @Test
    public void todayWidgetListsTheScheduleAndATapOpensIt() throws Exception {
        ScheduleModel s = WidgetKit.saveDentistNow();

        WidgetKit.serve(ScheduleListBindService.class);
        WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget);
        // Up to 50 polls of two settle rounds, until the widget event list is non-empty.
        for (int i = 0; i < 50 && ScheduleListBindService.ListAccessor.getWidgetEvents().isEmpty(); i++) WidgetKit.settle(2);

        Intent adapter = new Intent().putExtra("showType", 0).putExtra("widget", "ScheduleWidget").putExtra("scheduleStatus", 1);
        List<View> rows = WidgetKit.rows(ScheduleListService.class, adapter);
        assertEquals(1, rows.size());
        assertTrue(WidgetKit.texts(rows.get(0)), WidgetKit.texts(rows.get(0)).contains("Dentist"));

        Intent tap = WidgetKit.fillIn(rows.get(0), R.id.scheduleTitle);
        assertNotNull(tap);
        // The "widget" extra is put on by hand, as the list's click template would add it.
        TempTransActActivity trampoline = Robolectric.buildActivity(TempTransActActivity.class, tap.putExtra("widget", "ScheduleList22")).create().get();
        // Only create() was run, so the detail page must have been started during create.
        Intent detail = Shadows.shadowOf(trampoline).getNextStartedActivity();
        assertNotNull(detail);
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("createScheduleTime=" + s.getAddTime()));
        assertTrue(trampoline.isFinishing());
    }

    /** Reads the schedule's completion when the update notice first goes out. */
    public static class FinishedAtUpdate {
        /**
         * Key for looking the schedule up again on each notice.
         */
        final long addTime;
        /**
         * Null until the first notice; volatile so a write made on the thread that posts the event
         * is seen by the test's polling loop.
         */
        volatile Integer finished;
        FinishedAtUpdate(long addTime) { this.addTime = addTime; }
        @Subscribe public void onUpdate(StabilityConstants e) {
            // Only the first notice is recorded, so later notices can't replace what was read at
            // that moment.
            if (finished == null) finished = DbHelper.getScheduleDao().findByAddTime(addTime).getFinished();
        }
    }

    @Test
    public void completionTapIsStoredBeforeTheUpdateNotice() {
        ScheduleModel s = WidgetKit.saveDentistNow();
        long id = s.getAddTime();
        long begin = s.getBeginTime();
        FinishedAtUpdate spy = new FinishedAtUpdate(id);
        EventBus.getDefault().register(spy);
        // The extras a done tap on the row carries: type, the schedule's addTime as stateId, its
        // begin time, state 0 and systemflag 1.
        Intent tap = new Intent().putExtra("type", "schedule").putExtra("stateId", id).putExtra("beginDate", begin).putExtra("state", 0).putExtra("systemflag", 1);
        Robolectric.buildActivity(TempTransActActivity.class, tap).create();
        // One settle round per poll, up to 50, until the spy has seen a notice.
        for (int i = 0; i < 50 && spy.finished == null; i++) WidgetKit.settle(1);
        EventBus.getDefault().unregister(spy);
        // Unregistering and deleting come before the assert, so they run even when it fails.
        DbHelper.getScheduleDao().deleteByAddTime(id);
        // A null here means no notice arrived within the polls.
        assertEquals(Integer.valueOf(1), spy.finished);
    }
}
