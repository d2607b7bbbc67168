/*
 * Checks two things on a new target's form. The start-date text must not be empty and must not use
 * the grey given. The repeat sheet, once open and laid out, must be shorter than half the screen.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.widget.BottomTargetRepeateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The target form shows its start date; its repeat sheet is only as tall as its content, so the form stays in sight. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TargetRepeatSheetSizeTest {

    @Test
    public void startDateShowsAndTheSheetKeepsToItsContent() {
        MainActivity main = TargetSteps.openPunchTab();
        main.findViewById(R.id.floatingTarget2).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        TextView start = page.findViewById(R.id.tv_custom_create_start_time);
        assertFalse(start.getText().toString().isEmpty());
        assertNotEquals(0xFFF5F5F5, start.getCurrentTextColor());   // not the page's own grey
        page.findViewById(R.id.ll_custom_create_repeat).performClick();
        // Waits until the latest dialog is the repeat sheet itself, not merely any dialog.
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof BottomTargetRepeateDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The pager has a height only after the sheet has been laid out, so sizes read earlier
        // would be zero.
        TargetSteps.await(() -> sheet.findViewById(R.id.vp_content).getHeight() > 0);
        // Goes from a view in the sheet to its window's content frame; the frame's first child is
        // the sheet's own layout root.
        View content = sheet.findViewById(R.id.tv_enter).getRootView().findViewById(android.R.id.content);
        View sheetRoot = ((android.view.ViewGroup) content).getChildAt(0);
        int screen = page.getResources().getDisplayMetrics().heightPixels;
        // The qualifiers give 720dp at xhdpi (two pixels per dp), so the screen is 1440 px and the
        // sheet must be under 720 px.
        assertTrue(sheetRoot.getHeight() > 0 && sheetRoot.getHeight() < screen / 2);
    }
}
