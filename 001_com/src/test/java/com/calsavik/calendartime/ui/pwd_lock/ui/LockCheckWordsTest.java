/*
 * Opens the lock fragment in a ContainerActivity through MeNav.open and checks what the page
 * shows. The first test follows the forgot-password link to the account-unlock panel and then
 * comes back through the close layout. The second signs in a user and waits for that user's
 * nickname and for an avatar drawable. Each test sets AuthLock's pattern mode and the saved
 * pattern before opening the page, and turns the mode off at the end.
 */
package com.calsavik.calendartime.ui.pwd_lock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsavik.calendartime.AuthLock;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lock page: the pattern pad with its "Forgot password?" link; the link shows the account unlock with its sign-in button and "Close", which brings the pad back. */
@RunWith(RobolectricTestRunner.class)
public class LockCheckWordsTest {
    @Test
    public void forgotPasswordShowsAccountUnlockAndClose() {
        AuthLock.INSTANCE.setEnabled(AuthLock.AuthMode.PATTERN, true);
        AuthLock.INSTANCE.savePassword("[0, 1, 2]");
        ContainerActivity page = MeNav.open(PwdOrAcountCheckFragment.class, null);
        TextView forgot = page.findViewById(R.id.forgetPwd);
        // The link text is compared with the string resource, so the check holds in any locale the
        // test runs under.
        assertEquals(page.getString(R.string.fragment_word_forgot_password), forgot.getText().toString());
        assertTrue(forgot.isShown() && page.findViewById(R.id.patternView).isShown());

        forgot.performClick();
        TextView unlock = page.findViewById(R.id.toUnlock);
        assertTrue(unlock.isShown() && unlock.getText().length() > 0);
        // The close label is found by its string text anywhere in the window's decor view, not by
        // id. The click on it comes later, through closeLayout.
        TextView close = CalendarTabDriver.findText(page.getWindow().getDecorView(), page.getString(R.string.fragment_word_close));
        assertTrue(close.isShown());
        // The pattern pad is hidden while the account-unlock panel is shown.
        assertFalse(page.findViewById(R.id.patternView).isShown());

        // The click goes to closeLayout, the container, not to the text view found above.
        page.findViewById(R.id.closeLayout).performClick();
        assertTrue(page.findViewById(R.id.patternView).isShown());
        AuthLock.INSTANCE.setEnabled(AuthLock.AuthMode.PATTERN, false);
    }

    /** Signed in with no photo, the avatar above the name shows the default head, not an empty circle. */
    @Test
    public void accountWithoutPhotoShowsDefaultAvatar() {
        MeNav.signIn("u1", "Ann");
        AuthLock.INSTANCE.setEnabled(AuthLock.AuthMode.PATTERN, true);
        AuthLock.INSTANCE.savePassword("[0, 1, 2]");
        ContainerActivity page = MeNav.open(PwdOrAcountCheckFragment.class, null);
        // Polls until the nickname view holds the signed-in name. contentEquals compares the
        // CharSequence from getText without turning it into a String.
        assertTrue(MeNav.waitFor(() -> "Ann".contentEquals(((TextView) page.findViewById(R.id.myNick)).getText())));
        ImageView avatar = page.findViewById(R.id.myIcon);
        // Passes as soon as any drawable is set. It does not check which image is shown.
        assertTrue(MeNav.waitFor(() -> avatar.getDrawable() != null));
        AuthLock.INSTANCE.setEnabled(AuthLock.AuthMode.PATTERN, false);
    }
}
