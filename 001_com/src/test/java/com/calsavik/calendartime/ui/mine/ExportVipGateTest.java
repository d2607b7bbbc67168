package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.vip.VipDialogFragment;
import com.calsavik.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab (signed in, no membership) -> export data -> export: the VIP plans open instead of an export. */
@RunWith(RobolectricTestRunner.class)
public class ExportVipGateTest {
    @After
    public void tearDown() { System.clearProperty("calsavik.server"); }

    @Test
    public void exportAsksForMembership() {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        ContainerActivity page = MeNav.tap(MeNav.openMeSignedIn("7", "Ann"), R.id.mExportData);
        assertTrue(MeNav.waitFor(() -> VipProxy.getPriceGroup() != null));
        page.findViewById(R.id.exportData).performClick();
        MeNav.idle();
        assertTrue(VipController.current().getFragment() instanceof VipDialogFragment);
        assertFalse(VipProxy.isMember());
    }
}
