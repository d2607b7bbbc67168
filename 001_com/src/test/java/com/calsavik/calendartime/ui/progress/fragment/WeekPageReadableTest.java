package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.FunctionalGuideManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Week page: a 1-hour block shows its whole title, today's all-day item stands in the all-day row, the grid reaches the tab bar. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WeekPageReadableTest {

    @Test
    public void blocksShowTheirTitleAndAllDayItemsShow() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long day = dao.getDayStartTime(System.currentTimeMillis());
        save(dao, "Team meeting", day + 10 * 3600_000L, day + 11 * 3600_000L, 0);
        save(dao, "Holiday", day, day + 86400_000L - 1, 1);

        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        if (MeNav.waitFor(() -> FunctionalGuideManager.getCurrentGuide() != null, 20)) // first visit only
            FunctionalGuideManager.getCurrentGuide().getSkipButton().performClick();
        CalendarTabDriver.idle();
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(week.requireView(), "Team meeting") != null));
        StartApp.save(CalendarTabDriver.main.getWindow().getDecorView(), "week-page");

        TextView block = CalendarTabDriver.findText(week.requireView(), "Team meeting");
        // The whole title fits in its block (two lines in the narrow column), none cut at the block's bottom.
        assertTrue(block.getLayout().getLineCount() >= 2 && block.getBottom() <= ((android.view.View) block.getParent()).getHeight());
        TextView allDay = CalendarTabDriver.findText(week.requireView(), "Holiday");
        assertTrue(allDay != null && allDay.isShown() && allDay.getHeight() > 0);
        // The grid reaches the bottom of the week page (the bar above the tab bar), not halfway down.
        android.graphics.Rect grid = new android.graphics.Rect(), page = new android.graphics.Rect();
        android.view.View scroll = block;
        while (scroll.getId() != R.id.week_events_scrollview) scroll = (android.view.View) scroll.getParent();
        scroll.getGlobalVisibleRect(grid);
        week.requireView().getGlobalVisibleRect(page);
        assertTrue(grid.bottom >= page.bottom - 2);
        assertTrue(scroll.canScrollVertically(1));   // and the hours below the first screen scroll into sight
    }

    private static void save(ScheduleDao dao, String title, long begin, long end, int allDay) {
        ScheduleModel s = new ScheduleModel();
        s.setListingContent(title);
        s.setBeginTime(begin);
        s.setEndTime(end);
        s.setAllDay(allDay);
        s.setRepeatType(10);
        dao.saveSchedule(s, null, null);
    }
}
