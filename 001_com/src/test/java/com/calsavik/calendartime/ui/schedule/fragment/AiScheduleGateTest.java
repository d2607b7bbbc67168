/*
 * Signs in a non-member with the cloud on, opens the Me tab and taps AI schedule once the plans
 * have loaded. The test passes only if the tap starts no activity and the membership controller's
 * current fragment is the membership dialog.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.calendartime.ui.vip.VipDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Me tab, signed in without membership -> AI schedule: the membership offer opens instead of the recognition guide. */
@RunWith(RobolectricTestRunner.class)
public class AiScheduleGateTest {
    @After
    public void tearDown() {
        CloudSteps.offline();
    }

    @Test
    public void nonMemberIsOfferedMembershipInstead() throws Exception {
        CloudSteps.online();
        MeNav.signIn("10001", "Ann");
        MainActivity main = MeNav.openMe();
        // Waits, with a limit of 600, until the price group has loaded before the entry is tapped.
        assertTrue(MeNav.waitFor(() -> VipProxy.getPriceGroup() != null, 600));   // the offer shows the plans the server names
        // Drains every activity already recorded as started, so the null check after the tap sees
        // only what the tap itself started.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        main.getCurrentFragment().getView().findViewById(R.id.ai_schedule).performClick();
        MeNav.idle();
        // No new activity means the recognition guide was not opened; the membership dialog
        // fragment is the controller's current fragment instead.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(VipController.current().getFragment() instanceof VipDialogFragment);
    }
}
