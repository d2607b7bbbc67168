/*
 * Three tests for the focus widgets. The first logs 25 minutes of focus for today and waits for
 * the 2x2 widget to show 25m. The second creates a focus item and places the 4x2 widget. It merges
 * the list's tap template with the first row's fill-in intent, starts MainActivity with the
 * result, and follows the opened pages through the focus page to that item's statistics. The third
 * builds the list factory, counts its rows, adds an item and checks that onDataSetChanged picks
 * the item up.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.Pomodoro22WidgetBindService;
import com.calsavik.calendartime.desktop_widget.service.Pomodoro42WidgetBindService;
import com.calsavik.calendartime.desktop_widget.service.PomodoroListService;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.pomodoro.FocusKit;
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** The focus widget shows today's focus time from the focus log the timer writes (25 minutes of the first preset). */
@RunWith(RobolectricTestRunner.class)
public class FocusWidgetTest {

    @Test
    public void focusWidgetShowsTodaysFocusMinutes() {
        PomodoroLogModel log = new PomodoroLogModel();
        log.setPomodoroId(1L);
        log.setDate(System.currentTimeMillis());
        // Focus time is given in seconds, 25 * 60 = 1500, which the widget must show as 25m.
        log.setFocustime(25 * 60L);
        log.setPomodoroCount(1L);
        log.setType(0);
        DatabaseManager.getInstance().getDao(PomodoroLogDao.class, PomodoroLogModel.class).addLog(log);

        WidgetKit.serve(Pomodoro22WidgetBindService.class);
        int id = WidgetKit.place(Pomodoro22Widget.class, R.layout.pomodoro22_widget);
        // Polls for up to 50 rounds until the minutes appear.
        for (int i = 0; i < 50 && !WidgetKit.texts(WidgetKit.view(id)).contains("25m"); i++) WidgetKit.settle(2);
        String shown = WidgetKit.texts(WidgetKit.view(id));
        assertTrue(shown, shown.contains("25m"));
    }

    /** A tap on a row of the 4x2 focus widget opens that item's focus statistics (through the focus page). */
    @Test
    public void rowOfTheFourByTwoWidgetOpensTheItemsStatistics() throws Exception {
        PomodoroModel m = new PomodoroModel();
        m.setTitle("Reading");
        m.setMaxValue(30L);
        m.setUnitValue("5000");
        m.setType(0);
        m.setTomatoType(1000);
        // This item is the single row the 4x2 list is then expected to hold.
        DbHelper.getPomodoroDao().createPomodoro(m, System.currentTimeMillis());

        WidgetKit.serve(Pomodoro42WidgetBindService.class);
        int id = WidgetKit.place(Pomodoro42Widget.class, R.layout.pomodoro42_widget);
        List<View> rows = WidgetKit.rows(PomodoroListService.class, new Intent());
        assertEquals(1, rows.size());
        // The list view's tag holds the click template. Its saved intent is copied so that fillIn
        // does not change the template's own intent.
        PendingIntent template = (PendingIntent) WidgetKit.view(id).findViewById(R.id.pomodoroWidget42List).getTag();
        Intent tap = new Intent(Shadows.shadowOf(template).getSavedIntent());
        // fillIn merges the row's fill-in data from ll_item into the copy, which gives the intent
        // a real row tap would send. With flags 0, only the fields that are not already set are
        // filled.
        tap.fillIn(WidgetKit.fillIn(rows.get(0), R.id.ll_item), 0);

        // The agreement is stored before MainActivity is built from the tap intent.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        FocusKit.settle();
        ContainerActivity focus = FocusKit.nextPage(main);
        FocusKit.advance(600);
        FocusKit.settle();
        ContainerActivity stats = FocusKit.nextPage(focus);
        assertTrue(stats.getCurrentFragment() instanceof PomodoroStatisticalFragment);
        assertEquals("Reading", ((TextView) stats.getCurrentFragment().requireView().findViewById(R.id.mTitle)).getText().toString());
    }

    /** The 4x2 focus widget's list shows a focus item added after the list was first built, once told its data changed. */
    @Test
    public void fourByTwoListReloadsItsRowsWhenItsDataChanges() {
        // The companion's item list is shared static state, so it is cleared first to count from a
        // known start.
        PomodoroListService.Companion.getPomodoroItems().clear();
        RemoteViewsService.RemoteViewsFactory list = Robolectric.buildService(PomodoroListService.class, new Intent())
                .create().get().onGetViewFactory(new Intent());
        list.onCreate();
        // The first load sets before to the rows present ahead of the new item.
        list.onDataSetChanged();
        int before = list.getCount();

        PomodoroModel m = new PomodoroModel();
        m.setTitle("Writing");
        m.setMaxValue(30L);
        m.setUnitValue("5000");
        m.setType(0);
        m.setTomatoType(1000);
        DbHelper.getPomodoroDao().createPomodoro(m, System.currentTimeMillis());

        // The second reload must include the new item, and without it the count would stay at
        // before.
        list.onDataSetChanged();
        assertEquals(before + 1, list.getCount());
    }
}
