/*
 * Creates a target on the punch-card tab and reloads the tab so its row shows. It then opens the
 * edit form from the row's item_edit button, saves a new title and checks the database through
 * TargetSteps.
 */
package com.calsavik.calendartime.ui.target.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Edit" in a row's swipe menu opens the target's form filled in; the changed title is saved on the same target. */
@RunWith(RobolectricTestRunner.class)
public class TargetEditTest {

    @Test
    public void editRenamesTheTarget() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Drink water");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Drink water") != null);
        TargetSteps.row(main, "Drink water").findViewById(R.id.item_edit).performClick();
        TargetSteps.typeTitleAndSave(TargetSteps.openStarted(main), "Drink 8 cups");
        TargetSteps.await(() -> TargetSteps.find("Drink 8 cups") != null);
        // A matching add time shows the edit rewrote the same record, and the null lookup below
        // shows no record keeps the old title.
        assertEquals(t.getAddTime(), TargetSteps.find("Drink 8 cups").getAddTime());
        assertNull(TargetSteps.find("Drink water"));
    }
}
