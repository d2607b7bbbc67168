/*
 * Checks that a database insert made through DaoProvider leads to a widget refresh. First,
 * AppBridge must map the current pid to the package name. A PunchCardWidget is then bound and a
 * target record inserted. Finally, the sent broadcasts are searched for one addressed to that
 * widget.
 */
package com.core.baselibrary.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.desktop_widget.PunchCardWidget;
import com.calsavik.calendartime.ui.target.model.TargetRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A database write in library code asks the app, through AppBridge, for its process; the app then refreshes placed widgets. */
@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {

    @Test
    public void libraryWriteReachesTheAppThroughTheBridge() {
        Context context = RuntimeEnvironment.getApplication();
        // With the current pid, the expected result is the process name, which for the main
        // process equals the package name.
        assertEquals(context.getPackageName(), AppBridge.INSTANCE.getLocalizedString(android.os.Process.myPid()));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, PunchCardWidget.class);
        // Binds one PunchCardWidget under id 7 so the app has a placed widget to refresh.
        Shadows.shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(7, info);

        TargetRecordModel record = new TargetRecordModel();
        record.setTargetId(1L);
        record.setCardTime(System.currentTimeMillis());
        // insert returns the new row id, which is positive when the row was written.
        assertTrue(DaoProvider.getTargetRecordDao().insert(record) > 0);

        boolean refreshed = false;
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Broadcasts without an explicit component are skipped; only one addressed to
            // PunchCardWidget counts.
            refreshed |= sent.getComponent() != null && PunchCardWidget.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue(refreshed);
    }
}
