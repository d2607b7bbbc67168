package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tab's statistics icon opens the target statistics; the week page counts the check-in and its share icon offers the image. */
@RunWith(RobolectricTestRunner.class)
public class TargetStatisticsTest {

    @Test
    public void weekStatisticsShowTheTargetAndShare() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Meditate");
        TargetSteps.punch(main, "Meditate", "");
        main.findViewById(R.id.iv_aim_target_statistics).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> TargetSteps.hasText(page.getWindow().getDecorView(), "Meditate"));
        page.findViewById(R.id.mRightEditData).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof TargetShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
