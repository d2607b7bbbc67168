/*
 * Drives MainActivity through a pause with the screen reported off and a resume with it back on,
 * while the stored account carries IsLogout 1. It then polls the main looper until a showing
 * dialog holds the account_remove_msg text. Pressing that dialog's positive button must start an
 * activity whose fragment_name extra names LoginFragment, and the dialog must close.
 */
package com.calsavik.calendartime.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.LoginFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Back from a screen-off pause, the app re-reads the account; a deregistered account gets the dialog that leads to the login page. */
@RunWith(RobolectricTestRunner.class)
public class AccountCheckOnResumeTest {

    @Test
    public void deregisteredAccountIsAskedToLogInAgain() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // The account is parsed from JSON with IsLogout set to 1, the state the resume check has
        // to react to.
        UserManager.getApiService().setStoredUserInfo(UserInfoBean.parseJson("{\"IsLogout\":1}"));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // The power manager reports the screen off before the pause and on again before the
        // resume, so this pause is a screen-off one.
        Shadows.shadowOf(power).setIsInteractive(false);
        home.pause();
        // One second of main-looper time passes between pause and resume, so work the pause posted
        // can run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shadows.shadowOf(power).setIsInteractive(true);
        home.resume();

        Dialog dialog = null;
        String msg = home.get().getString(R.string.account_remove_msg);
        // Up to 100 rounds of 50 ms, about 5 s of real time, are allowed. Each round both sleeps
        // and idles the looper, so work finished on other threads also gets time to reach the UI.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            // Only a dialog that is showing and whose message view holds exactly the
            // account_remove_msg text is taken. Any other dialog is skipped.
            if (d != null && d.isShowing() && m != null && msg.contentEquals(m.getText())) dialog = d;
        }
        assertNotNull(dialog);
        // Empties the queue of started activities, so the next read returns only what the button
        // starts.
        while (Shadows.shadowOf(home.get()).getNextStartedActivity() != null) { }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent login = Shadows.shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("fragment_name"));
        assertTrue(!dialog.isShowing());
    }
}
