/*
 * Points the app at a local server and runs the agreed first start. It builds the home from the
 * second intent the splash started, opens the last tab and waits for the price group before
 * tapping the AI schedule tile. The plans fragment is then reached through
 * VipController.current().
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.calendartime.ui.vip.impl.StartVipFragment;
import com.calsavik.server.StandInServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A first start, agreed on the consent page, loads the price list: a free user's AI schedule tile (Me tab) shows the VIP plans. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartPricesTest {

    @Test
    public void afterAgreeingAFreeUsersVipFeatureShowsThePlans() throws Exception {
        // Starts StandInServer and puts its url in a system property before any activity is built.
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        Activity splash = FirstStartTest.agreed();
        // Consumed only to reach the next started intent, from which the home is built.
        Shadows.shadowOf(splash).getNextStartedActivity();   // the questionnaire, over the home
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        // The Me tab is taken as the last tab, whatever the tab count.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The tile is tapped only after the price group loads, so the plans page has prices to
        // show.
        assertTrue(MeNav.waitFor(() -> VipProxy.getPriceGroup() != null));
        main.getCurrentFragment().getView().findViewById(R.id.ai_schedule).performClick();
        MeNav.idle();
        StartVipFragment plans = (StartVipFragment) VipController.current().getFragment();
        String shown = MeNav.texts(plans.getView());
        // The whole shown text is the failure message, so a miss prints what the plans displayed.
        assertTrue(shown, shown.contains("68"));
    }
}
