/*
 * Checks a target in with a note and polls TargetRecordDao until the note is stored as a record.
 * It then opens the detail page from the row's content area, taps that entry in rv_content_target
 * and saves new text from the dialog that opens.
 */
package com.calsavik.calendartime.ui.target.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.ui.target.model.TargetRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The note written at check-in is a log entry on the detail page; tapping it edits its text. */
@RunWith(RobolectricTestRunner.class)
public class TargetLogTest {

    private List<TargetRecordModel> logs(TargetModel t) {
        // Queries afresh on each call, keyed by the target's add time, so each poll sees the
        // records currently stored.
        return DatabaseManager.getInstance().getDao(TargetRecordDao.class, TargetRecordModel.class).listByTargetPage(t.getAddTime(), 0, 5);
    }

    @Test
    public void noteIsLoggedAndEdited() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Journal");
        TargetSteps.punch(main, "Journal", "first page");
        // Waiting for exactly one record makes get(0) below the note just written.
        TargetSteps.await(() -> logs(t) != null && logs(t).size() == 1);
        assertEquals("first page", logs(t).get(0).getContent());

        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Journal") != null);
        TargetSteps.tap(TargetSteps.row(main, "Journal").findViewById(R.id.ll_item_aim_content));
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> TargetSteps.row(page, R.id.rv_content_target, R.id.item_log_tv_body, "first page") != null);
        TargetSteps.row(page, R.id.rv_content_target, R.id.item_log_tv_body, "first page").performClick();
        // The edit dialog is taken as the latest shown dialog, so it is read right after the
        // click.
        Dialog d = ShadowDialog.getLatestDialog();
        TargetSteps.findEdit(d.getWindow().getDecorView()).setText("two pages");
        d.findViewById(R.id.ok_btn).performClick();
        // Passes only once the edited text has been written back to the same record.
        TargetSteps.await(() -> "two pages".equals(logs(t).get(0).getContent()));
    }
}
