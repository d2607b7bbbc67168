/*
 * Opens the repeat sheet on a new target's form. It waits for the sheet's pager to be laid out,
 * taps one repeat kind and confirms, then checks the rule text that the form's repeat field shows.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.widget.BottomTargetRepeateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Target form: the repeat sheet opens, a kind is picked on its tabs, and confirm shows the rule on the form. */
@RunWith(RobolectricTestRunner.class)
public class TargetRepeatSheetTest {

    @Test
    public void pickedRepeatShowsOnTheForm() {
        MainActivity main = TargetSteps.openPunchTab();
        main.findViewById(R.id.floatingTarget2).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        page.findViewById(R.id.ll_custom_create_repeat).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof BottomTargetRepeateDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TargetSteps.await(() -> sheet.findViewById(R.id.vp_content).getHeight() > 0);
        sheet.findViewById(R.id.tv_week_random).performClick();
        // With a condition that is already true, await skips its loop and only runs the main
        // looper's pending tasks once, letting the tap's effects settle.
        TargetSteps.await(() -> true);
        sheet.findViewById(R.id.tv_enter).performClick();
        // The expected text is compared exactly, so it rests on the app's default string
        // resources.
        assertEquals("每周随机1次", ((TextView) page.findViewById(R.id.tv_custom_create_repeat)).getText().toString());
    }
}
