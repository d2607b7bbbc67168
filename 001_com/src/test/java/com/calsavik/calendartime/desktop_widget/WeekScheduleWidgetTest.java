package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.WeekScheduleBindService;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The recent-7-days widget draws today's schedule in its event rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class WeekScheduleWidgetTest {

    /** A schedule from now to an hour later (or to the day's end), with the given priority, saved as the editor saves it. */
    public static void saveToday(String title, int priority) {
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent(title);
        s.setBeginTime(now);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        s.setEndTime(Math.min(now + 3600000, end.getTimeInMillis())); // ends today: one crossing midnight is listed on both days
        s.setAllDay(0);
        s.setPriorityType(priority);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
    }

    @Test
    public void weekWidgetShowsTodaysSchedule() {
        saveToday("Dentist", 4000);
        WidgetKit.serve(WeekScheduleBindService.class);
        int id = WidgetKit.place(WeekScheduleWidget.class, R.layout.week_schedule_widget);
        for (int i = 0; i < 50 && !WidgetKit.texts(WidgetKit.view(id)).contains("Dentist"); i++) WidgetKit.settle(2);
        String shown = WidgetKit.texts(WidgetKit.view(id));
        assertTrue(shown, shown.contains("Dentist"));
    }
}
