package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.FunctionalGuideManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.TimeUtils;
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

    /** A 22:00 block in the folded 21-24 band: unfolded, its top stands beside the 22 label; folded again, back in the band. */
    @Test
    public void lateBlockFollowsTheUnfoldedHours() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long day = dao.getDayStartTime(System.currentTimeMillis());
        save(dao, "Late call", day + 22 * 3600_000L, day + 23 * 3600_000L, 0);
        // A user who has seen the page's guide: it shows 500 ms after a load, whenever the page loads late, and while it shows the page lays no blocks out again.
        FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(week.requireView(), "Late call") != null));
        android.view.ViewGroup hours = week.requireView().findViewById(R.id.week_view_hours_holder);
        int row = hours.getChildAt(1).getHeight();
        week.requireView().findViewById(R.id.bottom_control).performClick();
        assertTrue(MeNav.waitFor(() -> Math.abs(top(CalendarTabDriver.findText(week.requireView(), "Late call")) - middle(CalendarTabDriver.findText(hours, TimeUtils.format12HourString("22")))) < row / 4));
        // Unfolded, the page scrolls down to the late hours as its frames draw; fold them again from there.
        android.widget.ScrollView grid = findScroll(CalendarTabDriver.findText(week.requireView(), "Late call"));
        assertTrue(MeNav.waitFor(() -> { grid.computeScroll(); return !grid.canScrollVertically(1); }));
        StartApp.save(CalendarTabDriver.main.getWindow().getDecorView(), "week-late-unfolded");
        week.requireView().findViewById(R.id.bottom_control).performClick();
        assertTrue(MeNav.waitFor(() -> {
            int d = top(CalendarTabDriver.findText(week.requireView(), "Late call")) - middle(CalendarTabDriver.findText(hours, TimeUtils.format12HourString("21")));
            return d > -row / 4 && d < row;
        }));
        StartApp.save(CalendarTabDriver.main.getWindow().getDecorView(), "week-late-folded");
    }

    /** The header above the day columns draws a divider at each column's left edge. */
    @Test
    public void headerDrawsTheDayDividers() {
        FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        android.view.View top = week.requireView().findViewById(R.id.week_top_holder);
        assertTrue(MeNav.waitFor(() -> top.getWidth() > 0));
        android.view.View holder = (android.view.View) top.getParent();   // drawn as the screen draws it, through its parent
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(holder.getWidth(), holder.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        holder.draw(new android.graphics.Canvas(shot));
        int x = top.getLeft() + top.getWidth() / 7, y = top.getTop() + 1;   // the second day's left edge, above the day letters' top padding
        int plain = shot.getPixel(x + top.getWidth() / 14, y);   // mid-column
        assertTrue(shot.getPixel(x - 1, y) != plain || shot.getPixel(x, y) != plain || shot.getPixel(x + 1, y) != plain);
    }

    private static android.widget.ScrollView findScroll(android.view.View v) {
        while (v.getId() != R.id.week_events_scrollview) v = (android.view.View) v.getParent();
        return (android.widget.ScrollView) v;
    }

    private static int top(android.view.View v) {
        int[] at = new int[2];
        if (v == null) return -100_000;   // between the removal of the old blocks and the new layout
        ((android.view.View) v.getParent()).getLocationOnScreen(at);   // the block (the title's box)
        return at[1];
    }

    private static int middle(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1] + v.getHeight() / 2;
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
