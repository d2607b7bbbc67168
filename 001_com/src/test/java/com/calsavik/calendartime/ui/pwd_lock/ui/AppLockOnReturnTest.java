/*
 * Runs the pattern lock from start to finish under Robolectric. It turns the lock on with a saved
 * pattern, takes MainActivity through a pause with the screen off and a resume with it on, and
 * reads the intent that the resume starts. It then builds a ContainerActivity from that intent and
 * sends the lock fragment a wrong pattern and then the saved one through onComplete. The final
 * line turns the pattern mode off again, so the enabled state set here does not stay on the shared
 * AuthLock instance.
 */
package com.calsavik.calendartime.ui.pwd_lock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import com.calsavik.calendartime.AuthLock;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** With the pattern lock on, coming back after the screen was off opens the lock page; only the saved pattern lets the user through. */
@RunWith(RobolectricTestRunner.class)
public class AppLockOnReturnTest {

    @Test
    public void returnAfterScreenOffAsksForThePattern() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        AuthLock.INSTANCE.setEnabled(AuthLock.AuthMode.PATTERN, true);
        AuthLock.INSTANCE.savePassword("[0, 1, 2]");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Each getNextStartedActivity call pops one queued intent. The empty loop drains every
        // activity started during setup, so that the read after resume sees only what the resume
        // started.
        while (Shadows.shadowOf(home.get()).getNextStartedActivity() != null) { }
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // Reporting the device as not interactive before the pause stands for the screen going
        // off.
        Shadows.shadowOf(power).setIsInteractive(false);
        home.pause();
        // Runs one second of main-looper time while the screen is still reported off, before it is
        // turned back on.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shadows.shadowOf(power).setIsInteractive(true);
        home.resume();

        // The queue was emptied after setup, so this is the first activity started by the resume.
        Intent lock = Shadows.shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PwdOrAcountCheckFragment.class.getName(), lock.getStringExtra("fragment_name"));
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, lock).setup().get();
        ShadowLooper.idleMainLooper();
        PwdOrAcountCheckFragment check = (PwdOrAcountCheckFragment) page.getCurrentFragment();
        PatternLockerView pad = page.findViewById(R.id.patternView);
        assertTrue(page.findViewById(R.id.checkPattern).isShown());

        // Back is pressed before any pattern is entered. The later isFinishing check shows that
        // neither back nor the wrong pattern closed the page.
        page.onBackPressed();
        // Arrays.asList(0, 1, 2).toString() gives "[0, 1, 2]", the saved string. The list [0, 1,
        // 3] differs in its last cell, so it must show errText.
        check.onComplete(pad, Arrays.asList(0, 1, 3));
        assertEquals(View.VISIBLE, page.findViewById(R.id.errText).getVisibility());
        assertFalse(page.isFinishing());
        check.onComplete(pad, Arrays.asList(0, 1, 2));
        // Lets queued main-thread work run before the test checks whether the page is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        AuthLock.INSTANCE.setEnabled(AuthLock.AuthMode.PATTERN, false);
    }
}
