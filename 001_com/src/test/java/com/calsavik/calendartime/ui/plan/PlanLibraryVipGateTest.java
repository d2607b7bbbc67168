/*
 * Opens the plan list the same way the side menu does, through a plain host activity. Each started
 * activity is built from the intent its starter recorded. It opens the "Early riser" plan, waits
 * for its first schedule, and taps the bottom add button as an unpaid user. The test then checks
 * that the page stayed and nothing was stored.
 */
package com.calsavik.calendartime.ui.plan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.ListTemplateAddTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Plan library (as the side menu opens it): a plan's schedules are listed; "add" by an unpaid user stores nothing (VIP gate). */
@RunWith(RobolectricTestRunner.class)
public class PlanLibraryVipGateTest {

    @Test
    public void addingAPlanAsksAnUnpaidUserToPay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.start(host, PlanListFragment.class, null);
        // Robolectric does not start activities by itself, so the intent the host recorded is
        // built and set up here.
        ContainerActivity list = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the list shows the plan title. The click goes to the title view's parent,
        // which holds the card's listener.
        View card = ListTemplateAddTest.findText(ListTemplateAddTest.waitFor(list, "Early riser"), "Early riser");
        ((View) card.getParent()).performClick();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // The plan page is ready once the schedule text appears.
        ListTemplateAddTest.waitFor(page, "Get up at 6:30");
        assertTrue(page.getCurrentFragment() instanceof PlanScheduleListFragment);

        page.findViewById(R.id.btnBottom).performClick();
        // Twenty rounds of 100 ms real sleep plus 100 ms of looper time give background work about
        // two seconds to act before the checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The page must still show the schedule list after the gate, not some other fragment.
        assertTrue(page.getCurrentFragment() instanceof PlanScheduleListFragment);
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // No schedule with the plan's text may exist, so the add stored nothing.
        assertTrue(dao.searchByContent("Get up at 6:30").isEmpty());
    }
}
