/*
 * Opens the punch-card tab, creates a target named Read, turns the success note off and refreshes
 * the page with onPageResume, then taps the row's complete button. It checks that the card dialog
 * shows the success hint, that exactly one record holding that hint is saved for the target, and
 * that the target's punch dates now include today.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.ui.target.model.TargetRecordModel;
import com.calsavik.calendartime.widget.material.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Punch-card tab with the success note off: the check button punches at once, saves the record and shows the card dialog. */
@RunWith(RobolectricTestRunner.class)
public class PunchWithoutNoteTest {

    @Test
    public void checkInSavesRecordAndShowsCard() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Read");
        // The switch is flipped after the target exists and before the refresh, so the tapped row
        // acts with the note already off.
        SpManager.INSTANCE.setClockSuccess(false);
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Read") != null);
        TargetSteps.row(main, "Read").findViewById(R.id.fl_item_aim_complete).performClick();
        // Waiting on both the latest dialog's type and its showing state keeps an earlier or
        // closed dialog from being read.
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        String hint = main.getString(R.string.target_card_success_hint);
        assertTrue(TargetSteps.hasText(card.getWindow().getDecorView(), hint));
        TargetSteps.await(() -> records(t).size() == 1);
        assertEquals(hint, records(t).get(0).getContent());
        assertTrue(TargetSteps.find("Read").getPunchCardDateString().contains(TargetSteps.today()));
    }

    /**
     * Reads the target's records over the whole range 0 to Long.MAX_VALUE, keyed by the target's
     * add time; a null result becomes an empty list so the size check inside await can run before
     * anything is saved.
     */
    private static List<TargetRecordModel> records(TargetModel t) {
        List<TargetRecordModel> list = DatabaseManager.getInstance().getDao(TargetRecordDao.class, TargetRecordModel.class)
                .listRecordsByTargetInRange(t.getAddTime(), 0L, Long.MAX_VALUE, 0, 10);
        return list == null ? java.util.Collections.emptyList() : list;
    }
}
