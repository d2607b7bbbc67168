/*
 * Checks that one list factory, kept across a refresh as a launcher keeps it, picks up a second
 * schedule when onDataSetChanged is called again after the widget's refresh broadcast. Before each
 * read, the test polls FourQuadrantService's companion map of schedule records, keyed by widget
 * id, until it holds the expected count. The same factory object is asked for its count before and
 * after, so the change from 1 to 2 comes from a reload and not from a fresh factory.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.calsavik.calendartime.AlphaUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.FourQuadrantBindService;
import com.calsavik.calendartime.desktop_widget.service.FourQuadrantService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A refresh after a new schedule is saved lists it in the quadrant's open list (the host keeps its factory and calls onDataSetChanged). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class FourQuadrantRefreshTest {

    @Test
    public void refreshListsANewScheduleInTheOpenList() {
        WeekScheduleWidgetTest.saveToday("Tax return", 4003);
        WidgetKit.serve(FourQuadrantBindService.class);
        int id = WidgetKit.place(FourQuadrantWidget.class, R.layout.four_quadrant_widget);
        // Polls up to 50 times, settling two rounds each, until this widget id maps to exactly one
        // record; getOrDefault with an empty list covers the id not being in the map yet.
        for (int i = 0; i < 50 && FourQuadrantService.Companion.getScheduleRecords().getOrDefault(id, List.of()).size() != 1; i++) WidgetKit.settle(2);
        Intent adapter = WidgetKit.adapter(id, R.id.redList);
        // The adapter intent is the one the widget's last update set on redList, so the factory
        // gets the same extras the launcher would hand it.
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(FourQuadrantService.class, adapter).create().get().onGetViewFactory(adapter);
        f.onCreate();
        f.onDataSetChanged();
        assertEquals(1, f.getCount());
        WeekScheduleWidgetTest.saveToday("Call the bank", 4003);
        // The refresh broadcast is delivered straight to a new provider instance through
        // onReceive.
        new FourQuadrantWidget().onReceive(RuntimeEnvironment.getApplication(), new Intent(AlphaUtils.getRefreshAction()));
        for (int i = 0; i < 50 && FourQuadrantService.Companion.getScheduleRecords().getOrDefault(id, List.of()).size() != 2; i++) WidgetKit.settle(2);
        // Same factory as above, with no new service and no second onCreate.
        f.onDataSetChanged();
        assertEquals(2, f.getCount());
    }
}
