/*
 * Sends two reminder alarms to NotifyReceiver. The first starts NotifyDialogActivity, which is
 * then built and set up so it reports itself visible. The shadow ActivityManager is then told the
 * dialog is the top task. The second alarm must then start no activity and leave exactly one entry
 * in the dialog's alarm set.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.desktop_widget.ui.NotifyDialogActivity;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A firing reminder is handed to the full-screen reminder; while one is shown, the next waits in its queue. */
@RunWith(RobolectricTestRunner.class)
public class ReminderHandOffTest {

    /**
     * Builds a type 1 alarm due now. The addTime passed in also goes into the title, for example
     * "Dentist 2", so the two alarms differ.
     */
    static AlarmModel alarm(long addTime) {
        long now = System.currentTimeMillis();
        AlarmModel a = new AlarmModel(addTime, now, 1, now, 900);
        a.setTitle("Dentist " + addTime);
        return a;
    }

    @Test
    public void theFirstReminderOpensThePageTheNextIsQueued() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, NotifyReceiver.class).putExtra(NotifyReceiver.EXTRA_ALARM, alarm(1L)));
        ShadowLooper.idleMainLooper();
        Intent popup = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyDialogActivity.class.getName(), popup.getComponent().getClassName());
        // Setting the activity up is what makes isVisible true; the receiver's start alone only
        // records the intent.
        Robolectric.buildActivity(NotifyDialogActivity.class, popup).setup();
        assertTrue(NotifyDialogActivity.Companion.isVisible());

        // The running-task list is set so the dialog is reported as the top activity. Both this
        // and the visible flag are in place before the second alarm arrives.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, NotifyDialogActivity.class);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        app.sendBroadcast(new Intent(app, NotifyReceiver.class).putExtra(NotifyReceiver.EXTRA_ALARM, alarm(2L)));
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // One entry is expected in the set, with no second start.
        assertEquals(1, NotifyDialogActivity.Companion.getAlarmSet().size());
    }
}
