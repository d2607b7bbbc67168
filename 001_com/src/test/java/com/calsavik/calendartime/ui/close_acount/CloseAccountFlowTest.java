/*
 * Walks a signed-in user through the close-account flow, from the account page to the final
 * confirm dialog. It checks that a failed close leaves the user in place. The page's button starts
 * disabled and is pressed only after the checkbox is ticked. The agree step comes next, and the
 * last confirm is pressed inside a CloseAcountDialog.
 */
package com.calsavik.calendartime.ui.close_acount;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account page -> close account (button off until the tick) -> agree -> protocol -> confirm: the server is absent, so an error shows and the account stays. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountFlowTest {
    @Test
    public void closeFailsAndKeepsAccount() {
        ContainerActivity info = MeNav.tap(MeNav.openMeSignedIn("10002", "Bo"), R.id.ll_mine_login);
        ContainerActivity close = MeNav.tap(info, R.id.closeAcount);
        assertTrue(close.getCurrentFragment() instanceof CloseAcountFragment);
        assertFalse(close.findViewById(R.id.closeAcountBtn).isEnabled());
        close.findViewById(R.id.checkBox).performClick();
        close.findViewById(R.id.closeAcountBtn).performClick();
        MeNav.idle();
        close.findViewById(R.id.affirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CloseAcountDialog);
        // The page and the dialog both use the affirm id, so the second tap is looked up on the
        // dialog itself.
        confirm.findViewById(R.id.affirm).performClick();
        String err = close.getString(R.string.hint_logout_error);
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(err)));
        // A non-null user info after the error toast shows that the stored sign-in was not
        // cleared.
        assertNotNull(UserManager.getApiService().loadUserInfo());
    }
}
