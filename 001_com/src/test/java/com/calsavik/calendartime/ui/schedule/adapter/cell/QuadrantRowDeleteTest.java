/*
 * Opens the board with "Old draft" and finds its row in urgent3Layout. It taps the row's delete
 * item and picks the all-occurrences text in the sheet that opens. It then polls the database and
 * afterwards the board. StartApp.save stores the board and the sheet view trees under names; no
 * assertion reads them. Native graphics mode and fixed 400 by 900 dp qualifiers set the drawing
 * and the screen size.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;
import com.calsavik.calendartime.ui.schedule.fragment.QuadrantBoardTest;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A list row's swipe-menu delete, confirmed in the delete sheet by its "all occurrences" option, moves the schedule to the recycle bin and off the board. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class QuadrantRowDeleteTest {

    @Test
    public void deletingTheRowRecyclesTheSchedule() throws Exception {
        ScheduleMainFragment home = QuadrantBoardTest.openBoard("Old draft", 4001);
        View row = ManageTagsDeleteTest.row(home.requireView().findViewById(R.id.urgent3Layout), "Old draft");
        com.calsavik.calendartime.StartApp.save(home.requireActivity().getWindow().getDecorView(), "quadrant-board");
        row.findViewById(R.id.tv_list_label_item_delete).performClick();
        // Gives the main looper 100 ms so that the delete sheet opened by the click is showing
        // before it is read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The delete sheet is taken as the latest dialog shown.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        com.calsavik.calendartime.StartApp.save(sheet, "delete-sheet");
        // Asserts that MeNav.clickText returned true for the all-occurrences string in the sheet.
        assertTrue(com.calsavik.calendartime.ui.mine.MeNav.clickText(sheet, home.getString(R.string.repeat_modify_all)));
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        RecycleBinDao bin = DatabaseManager.getInstance().getDao(RecycleBinDao.class, RecycleBinModel.class);
        // Loops while the schedule row still exists or the recycle bin is still empty. It stops
        // after 30 rounds of 100 ms sleep and 100 ms of looper time.
        for (int i = 0; i < 30 && (dao.findByAddTime(4242L) != null || bin.getRecycleList().isEmpty()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNull(dao.findByAddTime(4242L));
        // Exactly one bin entry is expected for the one deleted schedule.
        assertTrue(bin.getRecycleList().size() == 1);
        // The board refresh is polled on its own, after the database checks, until the row text
        // leaves urgent3Layout.
        for (int i = 0; i < 30 && ManageTagsDeleteTest.holds(home.requireView().findViewById(R.id.urgent3Layout), "Old draft"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(!ManageTagsDeleteTest.holds(home.requireView().findViewById(R.id.urgent3Layout), "Old draft"));
    }
}
