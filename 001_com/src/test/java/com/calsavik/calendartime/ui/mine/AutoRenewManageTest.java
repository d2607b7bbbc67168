/*
 * Opens the VIP centre from the signed-in Me tab that VipCenterUnpaidTest builds, goes on to the
 * auto-renewal page and checks its status text, its hidden switch and the ordinary-member label.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.vip.impl.VipCenterUnpaidTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP centre -> auto-renewal management: the server knows no agreement, so renewal shows as off and the switch is hidden. */
@RunWith(RobolectricTestRunner.class)
public class AutoRenewManageTest {

    @Test
    public void unpaidAccountHasRenewalOff() throws Exception {
        ContainerActivity center = MeNav.tap(VipCenterUnpaidTest.signedInMe(), R.id.mMyVip);
        ContainerActivity page = MeNav.tap(center, R.id.autoBuyManager);
        assertTrue(page.getCurrentFragment() instanceof AutoBuyVipManagerFragment);
        TextView status = page.findViewById(R.id.autoBuyStatus);
        String off = page.getString(R.string.text_subscription_mode_turned_off);
        // The status arrives after the page opens, so the check waits for the turned-off text
        // instead of reading it once.
        assertTrue(MeNav.waitFor(() -> off.contentEquals(status.getText())));
        assertEquals(View.GONE, page.findViewById(R.id.switch_right).getVisibility());
        // The first argument is the collected texts, which are shown as the failure message when
        // the label is missing.
        assertTrue(MeNav.texts(page.findViewById(R.id.userVipStr)), MeNav.texts(page.findViewById(R.id.userVipStr)).contains(page.getString(R.string.text_ordinary_member)));
    }
}
