/*
 * Goes online with CloudSteps, opens the guide list from the Me tab and waits until its adapter
 * holds the server's groups. It lays the window out so the rows exist and taps the row reading
 * "Schedules". It then follows the detail page that tap started and checks its title and two entry
 * texts. Teardown returns CloudSteps offline for later tests.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> new-user guide: the server's guide groups are listed (the FAQ group is not); a tap on one opens its guide with its entries. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void guideOpensFromTheList() throws Exception {
        CloudSteps.online();
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mGuide);
        assertTrue(page.getCurrentFragment() instanceof NewGuideFragment);
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Two is the expected number of groups for the test server's data once the FAQ group is
        // left out.
        assertTrue(MeNav.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Without laidOut the RecyclerView has no size and creates no rows, so clickText would
        // find nothing to tap.
        assertTrue(MeNav.clickText(MeNav.laidOut(page.getWindow().getDecorView()), "Schedules"));
        MeNav.idle();
        ContainerActivity guide = MeNav.follow(page);
        assertTrue(guide.getCurrentFragment() instanceof NewGuideDetailFragment);
        assertEquals("Schedules", ((TextView) guide.findViewById(R.id.mTitle)).getText().toString());
        String shown = MeNav.texts(MeNav.laidOut(guide.findViewById(R.id.detailLayout)));
        assertTrue(shown, shown.contains("Create a schedule") && shown.contains("Set a reminder"));
    }
}
