package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 35: the combined page (no caller in the code, so it is opened through the page host with a calendar day, as the
 * calendar pages pass it) saves a birthday from its birthday tab and a schedule from its schedule tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthAndScheduleCreateTest {

    private static ContainerActivity openOn(String year, String month, String day) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("selectCalendarYear", year);
        args.putString("selectCalendarMonth", month);
        args.putString("selectCalendarDay", day);
        ContainerActivity.Companion.startFragment(host, CreateBirthAndScheduleFragment.class, args);
        return EditorSteps.open(host);
    }

    @Test
    public void theBirthdayTabSavesANamedBirthday() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");

        ((EditText) page.findViewById(R.id.et_birth_title)).setText("Grandma");
        page.findViewById(R.id.tv_birth_schedule_add).performClick();
        EditorSteps.settle();

        assertTrue(page.isFinishing());
        List<BirthScheduleModel> all = DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class).getActiveBirthSchedules(false);
        assertEquals(1, all.size());
        assertEquals("Grandma", all.get(0).getBirthTitle());
        assertEquals("19900307", TimeUtils.formatTime(all.get(0).getBeginTime(), "yyyyMMdd"));
    }

    @Test
    public void theScheduleTabSavesATitledSchedule() throws Exception {
        ContainerActivity page = openOn("2026", "3", "7");

        page.findViewById(R.id.fl_schedule_top).performClick();
        ((EditText) page.findViewById(R.id.et_schedule_title)).setText("Dentist");
        page.findViewById(R.id.tv_birth_schedule_add).performClick();
        EditorSteps.settle();

        assertTrue(page.isFinishing());
        List<ScheduleModel> found = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Dentist");
        assertEquals(1, found.size());
        assertEquals("20260307", TimeUtils.formatTime(found.get(0).getBeginTime(), "yyyyMMdd"));
        assertEquals(30 * 60 * 1000L, found.get(0).getEndTime() - found.get(0).getBeginTime());
    }
}
