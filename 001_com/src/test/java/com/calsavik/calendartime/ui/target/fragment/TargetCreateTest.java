package com.calsavik.calendartime.ui.target.fragment;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "+" on the punch-card tab opens the create page; the saved target is stored and listed on the tab. */
@RunWith(RobolectricTestRunner.class)
public class TargetCreateTest {

    @Test
    public void createdTargetIsStoredAndListed() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Read 20 pages");
        assertEquals(TargetSteps.dao().getTargetByAddTime(t.getAddTime()).getTitle(), "Read 20 pages");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Read 20 pages") != null);
    }
}
