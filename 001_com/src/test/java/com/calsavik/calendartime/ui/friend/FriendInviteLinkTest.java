package com.calsavik.calendartime.ui.friend;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavik.calendartime.R;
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
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void inviteLinkIsShared() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        ContainerActivity page = MeNav.tap(MeNav.openMeSignedIn("u1", "Mia"), R.id.friendLayout);
        assertTrue(page.getCurrentFragment() instanceof FriendFragment);
        page.findViewById(R.id.mRightGuide).performClick();
        MeNav.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonText).performClick();
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareInviteLinkStyleDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.share2Wx).performClick();
        Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://invite.example/friend/"));
    }
}
