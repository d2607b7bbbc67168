/*
 * Ticks the login page's agreement, seen as mBottomAgree becoming selected, then taps the WeChat
 * sign-in. WeChat is not installed here, so the test waits for the toast that says so. It then
 * checks that the page is still open and that no account was saved.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login page: agreement ticked, WeChat sign-in; WeChat is absent (stand-in), which a toast says, and the page stays. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    @Test
    public void wechatSignInNotDone() {
        MeNav.online();
        ContainerActivity login = MeNav.tap(MeNav.openMe(), R.id.ll_mine_login);
        assertFalse(login.findViewById(R.id.mBottomAgree).isSelected());
        login.findViewById(R.id.fl_Agree).performClick();
        assertTrue(login.findViewById(R.id.mBottomAgree).isSelected());
        LoadingHelper.reset();
        login.findViewById(R.id.local_login).performClick();
        MeNav.idle();
        // waitFor keeps draining the looper, so a toast posted from background work is still
        // caught.
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(login.getString(R.string.text_uninstall_wechat))));
        assertFalse(login.isFinishing());
        // A null account confirms that the sign-in attempt stored nothing.
        assertNull(UserManager.getApiService().loadUserInfo());
    }
}
