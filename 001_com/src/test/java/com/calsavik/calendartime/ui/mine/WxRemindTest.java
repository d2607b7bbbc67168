/*
 * Signs in, opens reminder settings from the Me tab, taps WeChat reminders and follows the started
 * page. On that page it taps bind WeChat and expects an auth-failed toast.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Signed in: reminder settings -> WeChat reminders -> bind WeChat; the WeChat stand-in answers "not signed in", which a toast says. */
@RunWith(RobolectricTestRunner.class)
public class WxRemindTest {
    @Test
    public void bindWechatFailureIsShown() {
        ContainerActivity notify = MeNav.tap(MeNav.openMeSignedIn("10006", "Fay"), R.id.mSystemRemind);
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        notify.findViewById(R.id.mWxRemind).performClick();
        // The reminder page is started asynchronously, so the test waits until Robolectric has
        // recorded a started activity.
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(notify).peekNextStartedActivity() != null));
        ContainerActivity page = MeNav.follow(notify);
        assertTrue(page.getCurrentFragment() instanceof WxPushFragment);
        // The bind button is tapped only once it has a click listener; an earlier tap would do
        // nothing.
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.bind_wx).hasOnClickListeners()));
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        page.findViewById(R.id.bind_wx).performClick();
        String failed = page.getString(R.string.text_auth_failed);
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(failed)));
        // The page still holds its fragment after the failure.
        assertNotNull(page.getCurrentFragment());
    }
}
