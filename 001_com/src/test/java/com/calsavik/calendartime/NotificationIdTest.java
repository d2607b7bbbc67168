package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Notifications posted one after another each get their own id, so a later one does not replace an earlier one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationIdTest {
    @Test
    public void secondNotificationKeepsTheFirst() {
        NotificationHelper.sendNotification("first", "a", 0, null);
        NotificationHelper.sendNotification("second", "b", 0, null);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, Shadows.shadowOf(nm).size());
    }
}
