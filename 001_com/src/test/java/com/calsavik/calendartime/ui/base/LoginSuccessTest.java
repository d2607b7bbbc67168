/*
 * Builds MainActivity, posts a LoginSuccessEvent on the default EventBus and checks that the
 * pushFirstReport preference is then true, as the sign that the open page ran its post-login
 * steps.
 */
package com.calsavik.calendartime.ui.base;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.LoginSuccessEvent;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The login page posts LoginSuccessEvent on the app's bus; the open page then runs the post-login steps. */
@RunWith(RobolectricTestRunner.class)
public class LoginSuccessTest {

    @Test
    public void openPageProcessesALogin() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idles first so the page's setup work has finished before the event arrives.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().post(new LoginSuccessEvent());
        // Runs any main-thread work the event handler queued before the flag is read.
        ShadowLooper.idleMainLooper();
        assertTrue(SpManager.INSTANCE.getCommonBool("pushFirstReport"));
    }
}
