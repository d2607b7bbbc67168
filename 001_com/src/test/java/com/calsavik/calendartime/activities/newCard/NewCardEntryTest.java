/*
 * Robolectric test for the Me tab's new-card entry. It stores a progress value so the 7-day
 * challenge counts as running, then opens the Me tab and checks that the card view is visible. It
 * taps the card, checks that the page it opens hosts NewCardVipFragment, and checks that the user
 * is still not a member.
 */
package com.calsavik.calendartime.activities.newCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A running 7-day challenge shows its card on the Me tab; tapping it opens the challenge's VIP page, and nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class NewCardEntryTest {

    @Test
    public void runningChallengeCardOpensItsPage() {
        // The progress is seeded before the Me tab is opened, so the tab exists only after the
        // value is in place. A progress of 2 is the running state this test relies on.
        SpManager.INSTANCE.setCommString("remoteProgressKey", "{\"progress\":2}");
        MainActivity main = MeNav.openMe();
        View card = main.getCurrentFragment().getView().findViewById(R.id.fl_new_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        ContainerActivity page = MeNav.tap(main, R.id.fl_new_card);
        assertTrue(page.getCurrentFragment() instanceof NewCardVipFragment);
        // Opening the VIP page alone must not turn membership on.
        assertFalse(VipProxy.isMember());
    }
}
