/*
 * Opens the password page from the Me tab, taps the pattern switch and follows the pattern setup
 * page it starts. That page is destroyed with no pattern drawn. The password page is then paused
 * and resumed as if it came back to the front. The switch must read off, and AuthLock must report
 * the pattern mode disabled.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.calsavik.calendartime.AuthLock;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.pwd_lock.ui.PatternLockFragment;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> password protection: turning the pattern lock on opens the pattern setup; leaving it undrawn keeps the lock off. */
@RunWith(RobolectricTestRunner.class)
public class LockSetTest {
    @Test
    public void patternSetupLeftUndoneKeepsLockOff() {
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.pwdView);
        assertTrue(page.getCurrentFragment() instanceof LockSetFragment);
        CompoundButton sw = page.findViewById(R.id.patternPwd).findViewById(R.id.switch_right);
        // It must start off, so the click below is an attempt to turn the lock on.
        assertFalse(sw.isChecked());
        LoadingHelper.reset();
        sw.performClick();
        MeNav.idle();
        ContainerActivity pattern = MeNav.follow(page);
        assertTrue(pattern.getCurrentFragment() instanceof PatternLockFragment);
        MeNav.leave(pattern);
        MeNav.reshow(page);
        assertFalse(sw.isChecked());
        assertFalse(AuthLock.INSTANCE.isEnabled(AuthLock.AuthMode.PATTERN));
    }
}
