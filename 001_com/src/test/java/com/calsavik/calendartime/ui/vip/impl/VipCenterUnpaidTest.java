/*
 * Signs in an account with a token saved for the local server, opens My VIP from the Me tab, and
 * works the VIP centre page. One test checks that a plan price is shown, walks through the
 * auto-buy agreement dialog, and expects the unpaid answer as a toast while membership stays off.
 * The other test steps the show-more animation by hand and compares its halfway height with the
 * final height.
 */
package com.calsavik.calendartime.ui.vip.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.server.StandInServer;
import com.core.baselibrary.modle.UserConfigModel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Me tab (signed in) -> My VIP: the VIP centre lists the server's plans; buying asks the server, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterUnpaidTest {

    /** A signed-in account with a server token (the stand-in names the account after the token). */
    public static MainActivity signedInMe() throws Exception {
        // Each call starts a new server and points the app at it, so each test has its own server.
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        // The key ends in the user id 7 and the access token equals the name Ann; both match the
        // values passed on the next line.
        AppContextHolder.saveUserConfig(new UserConfigModel("user_token7", "{\"access_token\":\"Ann\",\"refresh_token\":\"r\"}", System.currentTimeMillis(), 0));
        MainActivity main = MeNav.openMeSignedIn("7", "Ann");
        // Waits until price groups have loaded before the VIP centre is opened.
        assertTrue(MeNav.waitFor(() -> VipProxy.getPriceGroup() != null));
        return main;
    }

    @Test
    public void plansShowAndBuyingEndsUnpaid() throws Exception {
        ContainerActivity page = MeNav.tap(signedInMe(), R.id.mMyVip);
        assertTrue(page.getCurrentFragment() instanceof VipCenterFragment);
        String shown = MeNav.texts(page.getCurrentFragment().getView());
        // The shown text is passed as the failure message, so a missing 98 prints what the page
        // did show.
        assertTrue(shown, shown.contains("98"));
        page.findViewById(R.id.buyAwayVip).performClick();
        // The dialog is looked up only after the idle step.
        MeNav.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoBuyAgreementDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains("payment is not available")));
        assertFalse(VipProxy.isMember());
    }

    @Test
    public void showMoreGrowsHalfwayToTheFullPrivilegeHeight() throws Exception {
        ContainerActivity page = MeNav.tap(signedInMe(), R.id.mMyVip);
        View more = page.findViewById(R.id.vipContentLayout2);
        page.findViewById(R.id.showMoreVip).performClick();
        Animation grow = more.getAnimation();
        // With the start time at 0, getTransformation takes absolute times. Duration/2 is the
        // midpoint (150 for a 300 ms animation), and duration is the end.
        grow.setStartTime(0);
        grow.getTransformation(grow.getDuration() / 2, new Transformation());
        // The height is read from the layout params at the midpoint, before the final step changes
        // it.
        int halfway = more.getLayoutParams().height;
        grow.getTransformation(grow.getDuration(), new Transformation());
        MeNav.idle();
        // The halfway height must be half of the height after the animation ends and layout runs.
        // With integer division, a final height of 401 px expects 200.
        assertEquals(more.getHeight() / 2, halfway);
    }
}
