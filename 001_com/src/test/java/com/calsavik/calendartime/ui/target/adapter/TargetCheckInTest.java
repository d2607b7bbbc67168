/*
 * Checks a new target in for today through TargetSteps, reloads the punch-card tab, taps the row's
 * complete button and accepts the confirm dialog. It then expects today's date to be gone from the
 * target's stored check-in dates.
 */
package com.calsavik.calendartime.ui.target.adapter;

import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The check button of a row on the punch-card tab checks the target in for today; a second tap, confirmed, undoes it. */
@RunWith(RobolectricTestRunner.class)
public class TargetCheckInTest {

    @Test
    public void checkInThenUndo() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Run");
        TargetSteps.punch(main, "Run", "5 km");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Run") != null);
        TargetSteps.row(main, "Run").findViewById(R.id.fl_item_aim_complete).performClick();
        // The dialog appears only after the click is handled, so the test polls for it before
        // pressing its positive button.
        TargetSteps.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rereads the target by add time on each poll; String.valueOf turns a null date string
        // into "null", so contains stays callable once no dates are left.
        TargetSteps.await(() -> !String.valueOf(TargetSteps.dao().getTargetByAddTime(t.getAddTime()).getPunchCardDateString()).contains(TargetSteps.today()));
        assertFalse(String.valueOf(TargetSteps.find("Run").getPunchCardDateString()).contains(TargetSteps.today()));
    }
}
