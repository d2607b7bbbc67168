/*
 * Opens a checked-in target's detail page and checks what it shows. The test creates a target,
 * checks it in with an empty note, resumes the tab's page and waits for the row. It taps the row's
 * content area and builds the started page. It then checks that the page holds a
 * TargetContentFragment, that the day count reaches "1" and that the title matches.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on a row opens the target's detail page: its title and the days checked in so far. */
@RunWith(RobolectricTestRunner.class)
public class TargetDetailTest {

    @Test
    public void tapOpensTheDetailWithItsCheckIns() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Stretch");
        TargetSteps.punch(main, "Stretch", "");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Stretch") != null);
        // tap clears the double-tap guard and sends a real down and up, not a performClick.
        TargetSteps.tap(TargetSteps.row(main, "Stretch").findViewById(R.id.ll_item_aim_content));
        ContainerActivity page = TargetSteps.openStarted(main);
        assertTrue(page.getCurrentFragment() instanceof TargetContentFragment);
        TargetSteps.await(() -> "1".contentEquals(((TextView) page.findViewById(R.id.target_complete_days)).getText()));
        assertEquals("Stretch", ((TextView) page.findViewById(R.id.mTitle)).getText().toString());
    }
}
