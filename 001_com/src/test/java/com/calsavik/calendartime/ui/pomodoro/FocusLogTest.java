/*
 * Stores one focus log through FocusKit.focusAMinute. It then goes from the focus tab's statistics
 * button to the statistics page, and from that page's log label to the log list, building each
 * page from the intent its caller started. The delete on the first log row is confirmed with the
 * positive button of the latest alert dialog. Once the page finishes, the DAO's paged query must
 * return no logs.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The statistics' log label opens the focus log list; deleting the session's log (confirmed) removes it from the stored logs. */
@RunWith(RobolectricTestRunner.class)
public class FocusLogTest {
    @Test
    public void logListDeletesTheLog() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        FocusKit.focusAMinute(main);
        // The DAO is fetched up front and queried directly at the end, so the check does not
        // depend on what the list shows.
        PomodoroLogDao dao = DatabaseManager.getInstance().getDao(PomodoroLogDao.class, PomodoroLogModel.class);
        main.findViewById(R.id.statistics_button).performClick();
        ContainerActivity stats = FocusKit.nextPage(main);
        stats.findViewById(R.id.tv_log_label).performClick();
        ContainerActivity page = FocusKit.nextPage(stats);
        RecyclerView rows = page.findViewById(R.id.rv_log);
        // The rows load in the background, so each pass settles and lays the list out again until
        // a row appears, for up to 50 passes.
        for (int i = 0; i < 50 && rows.getChildCount() == 0; i++) { FocusKit.settle(); rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); }
        rows.getChildAt(0).findViewById(R.id.item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting is expected to finish the log page; the loop waits up to 50 settles for that
        // before the query.
        for (int i = 0; i < 50 && !page.isFinishing(); i++) FocusKit.settle();
        // An empty result means the log stored by focusAMinute was removed from the database, not
        // just from the list.
        assertEquals(0, dao.getPagedLogs(-1L, 0, 20).size());
    }
}
