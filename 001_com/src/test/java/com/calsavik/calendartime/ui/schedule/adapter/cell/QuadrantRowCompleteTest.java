/*
 * Opens the quadrant board with one schedule through QuadrantBoardTest.openBoard and finds its row
 * in urgent2Layout. It taps the row's state icon, then polls ScheduleDao until the schedule counts
 * as finished for its shown begin date. The qualifiers fix the screen at 400 by 900 dp.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;
import com.calsavik.calendartime.ui.schedule.fragment.QuadrantBoardTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A list row's round check marks the schedule done in tb_scheduler. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class QuadrantRowCompleteTest {

    @Test
    public void tickingTheRowCompletesTheSchedule() throws Exception {
        ScheduleMainFragment home = QuadrantBoardTest.openBoard("Call bank", 4002);
        View row = ManageTagsDeleteTest.row(home.requireView().findViewById(R.id.urgent2Layout), "Call bank");
        row.findViewById(R.id.iv_list_label_state).performClick();
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // Reads the stored schedule by add time 4242L. Its show begin date is the occurrence whose
        // finished state is checked.
        ScheduleModel m = dao.findByAddTime(4242L);
        // Runs at most 30 rounds, about three seconds, and stops early once the row reads
        // finished. The sleep gives other threads time, and idleMainLooper runs work posted to the
        // main thread.
        for (int i = 0; i < 30 && !dao.isFinished(4242L, m.getShowBeginDate()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(dao.isFinished(4242L, m.getShowBeginDate()));
    }
}
