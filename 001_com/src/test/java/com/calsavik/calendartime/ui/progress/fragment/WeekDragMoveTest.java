/*
 * Stores a 10:00–11:00 schedule for today through the DAO and scripts the Dart side's
 * computeEventLayout answer for it, keyed by its add time. It then opens the week page,
 * long-presses the event's parent view, and checks that the login page is shown and that the
 * stored start time has not changed.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Week view: a 10:00 event stands in its day column as the Dart side lays it out; moving it by drag is a VIP feature, so an unpaid user's long-press opens the login page and the event stays. */
@RunWith(RobolectricTestRunner.class)
public class WeekDragMoveTest {

    @Test
    public void longPressingAnEventAsksAnUnpaidUserToLogIn() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // The DAO's day start plus 10 hours; for example, a day starting at midnight D gives D +
        // 36,000,000 ms.
        long ten = dao.getDayStartTime(System.currentTimeMillis()) + 10 * 3600_000L;
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Standup");
        m.setBeginTime(ten);
        m.setEndTime(ten + 3600_000L);
        dao.saveSchedule(m, null, null);
        // The answer is set before the week page opens. Its single result carries the schedule's
        // add time as a string, so the layout result matches the stored row.
        DartSide.answer(DartSide.engine("coreModule"), "FlutterCoreApi", "computeEventLayout",
                Collections.singletonList(new PgEventLayoutResult(String.valueOf(m.getAddTime()), 0, 1, 1)), new ArrayList<>());
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        TextView event = CalendarTabDriver.findText(week.requireView(), "Standup");

        ((View) event.getParent()).performLongClick();
        CalendarTabDriver.idle();

        assertEquals(LoginFragment.class, MeNav.follow(CalendarTabDriver.main).getCurrentFragment().getClass());
        // The begin time is read back from the database, so a move saved despite the login
        // redirect would fail this check.
        assertEquals(ten, (long) dao.searchByContent("Standup").get(0).getBeginTime());
    }
}
