/*
 * Runs against the server through CloudSteps: it goes online, logs in, loads the user's info, and
 * opens the Me tab signed in as that user before tapping into the friends page. The right guide
 * button opens a dialog, whose buttonText leads to ShareInviteLinkStyleDialog. That dialog's
 * share2More entry starts a chooser Intent whose wrapped send Intent carries the link in
 * EXTRA_TEXT. tearDown goes offline and logs out after each test, so later tests start signed out.
 */
package com.calsavik.calendartime.ui.friend;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.mine.ShareInviteLinkStyleDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Me tab (signed in at the server) -> friends -> invite: the server's invite link is shared through the system share sheet. */
@RunWith(RobolectricTestRunner.class)
public class FriendInviteLinkTest {
    @After
    public void tearDown() { CloudSteps.offline(); UserManager.logout(); }

    @Test
    public void inviteLinkIsShared() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        UserInfoBean me = UserManager.getApiService().loadUserInfo();
        ContainerActivity page = MeNav.tap(MeNav.openMeSignedIn(me.getID(), me.getCurNickName()), R.id.friendLayout);
        assertTrue(page.getCurrentFragment() instanceof FriendFragment);
        page.findViewById(R.id.mRightGuide).performClick();
        MeNav.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonText).performClick();
        // The style dialog is polled for instead of read at once. MeNav.waitFor returns whether it
        // appeared within the given limit.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareInviteLinkStyleDialog, 600));
        ShadowDialog.getLatestDialog().findViewById(R.id.share2More).performClick();
        Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
        // The share sheet wraps the real send Intent, so the text is read from the chooser's
        // EXTRA_INTENT rather than from the chooser itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://invite.example/friend/"));
    }
}
