package com.calsavik.calendartime.ui.vip.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab, AI schedule tile as a non-member: the VIP dialog shows the server's plans; paying (auto-renew agreement first) ends with the unpaid answer and the gate stays shut. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogUnpaidTest {

    @Test
    public void lockedFeatureOpensPlansAndPaymentStaysUnpaid() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MainActivity main = MeNav.openMeSignedIn("7", "Ann");
        assertTrue(MeNav.waitFor(() -> VipProxy.getPriceGroup() != null));
        main.getCurrentFragment().getView().findViewById(R.id.ai_schedule).performClick();
        MeNav.idle();
        StartVipFragment dialog = (StartVipFragment) VipController.current().getFragment();
        String shown = MeNav.texts(dialog.getView());
        assertTrue(shown, shown.contains("68"));
        dialog.getView().findViewById(R.id.buyVip).performClick();
        MeNav.idle();
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AutoBuyAgreementDialog);   // the annual plan renews: its agreement comes first
        agreement.findViewById(R.id.btnAgree).performClick();
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains("payment is not available")));
        assertFalse(VipProxy.isMember());
    }
}
