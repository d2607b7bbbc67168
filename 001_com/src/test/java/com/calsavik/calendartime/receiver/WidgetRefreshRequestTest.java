/*
 * Binds a ScheduleWidget instance into the shadow AppWidgetManager and sends NotifyWidgetRefrash
 * the schedule-widget type extra. It then scans every broadcast the application sent for one that
 * targets ScheduleWidget with AlphaUtils's refresh action.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.AlphaUtils;
import com.calsavik.calendartime.desktop_widget.ScheduleWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** A "schedule_widget" refresh request reaches the schedule widget placed on the home screen as its refresh broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRefreshRequestTest {
    @Test
    public void placedScheduleWidgetIsAskedToRefresh() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(ctx));
        // The shadow refuses bindAppWidgetIdIfAllowed unless binding is allowed. The assertion on
        // the next line confirms that widget id 7 was bound.
        widgets.setAllowedToBindAppWidgets(true);
        assertTrue(AppWidgetManager.getInstance(ctx).bindAppWidgetIdIfAllowed(7, new ComponentName(ctx, ScheduleWidget.class)));
        ctx.sendBroadcast(new Intent(ctx, NotifyWidgetRefrash.class).putExtra(NotifyWidgetRefrash.EXTRA_WIDGET_TYPE, NotifyWidgetRefrash.SCHEDULE_WIDGET));
        // Runs the receiver's main-looper work before the sent broadcasts are read.
        ShadowLooper.idleMainLooper();
        boolean asked = false;
        // The |= keeps the flag true once any intent matches. Intents without a component are
        // skipped before getClassName is called.
        for (Intent i : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            asked |= i.getComponent() != null && ScheduleWidget.class.getName().equals(i.getComponent().getClassName())
                    && AlphaUtils.getRefreshAction().equals(i.getAction());
        assertTrue(asked);
    }
}
