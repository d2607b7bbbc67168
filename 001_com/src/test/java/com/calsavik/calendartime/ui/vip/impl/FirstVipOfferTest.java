/*
 * Opens PlanListFragment the way the guide's skip does, with isCanBack false and selectPlanPending
 * set, for a signed-in account. It taps the Early riser card and then the bottom button on the
 * plan page, and expects the VIP controller to show FirstVipBFragment. Robolectric does not launch
 * started activities by itself, so each next screen is built by hand from the intent its
 * predecessor started. Afterwards the schedule table is searched to confirm the plan's item was
 * not stored.
 */
package com.calsavik.calendartime.ui.vip.impl;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.plan.PlanListFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.ListTemplateAddTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Plan library as the guide's skip opens it (a plan to pick, no way back): adding a plan offers the first-VIP page, and nothing is added unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FirstVipOfferTest {

    @Test
    public void planPickedAfterTheGuideOffersFirstVip() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        MeNav.signIn("7", "Ann");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("isCanBack", false);
        // The pending flag is set before the page starts.
        PlanListFragment.Companion.setSelectPlanPending(true);
        ContainerActivity.Companion.start(host, PlanListFragment.class, args);
        ContainerActivity list = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the card text, then clicks the text's parent view rather than the text itself.
        View card = ListTemplateAddTest.findText(ListTemplateAddTest.waitFor(list, "Early riser"), "Early riser");
        ((View) card.getParent()).performClick();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ListTemplateAddTest.waitFor(page, "Get up at 6:30");
        page.findViewById(R.id.btnBottom).performClick();
        // Polls, since current() can be null or hold another fragment until the offer page is
        // shown.
        assertTrue(MeNav.waitFor(() -> VipController.current() != null && VipController.current().getFragment() instanceof FirstVipBFragment));
        assertTrue(VipController.current().getFragment().isAdded());
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // No schedule may carry the plan's item text, because nothing was paid for.
        assertTrue(dao.searchByContent("Get up at 6:30").isEmpty());
    }
}
