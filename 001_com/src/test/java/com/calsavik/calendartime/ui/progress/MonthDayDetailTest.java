/*
 * Drives the month tab in Robolectric through three tests. One opens a day's detail dialog by
 * tapping the added title on the grid and checks its date and weekday title. One ticks a row's
 * state icon and checks both the list and the stored finished flag. One serves phone-calendar
 * events from a fake content provider and checks that the detail lists only the tapped day's
 * events. Each test starts from CalendarTabDriver.open(0), and addToday holds the shared
 * add-and-save steps.
 */
package com.calsavik.calendartime.ui.progress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Month day detail: tapping a marked day of the month grid opens the detail pager on that day, titled with its weekday; its rows can be ticked there. */
@RunWith(RobolectricTestRunner.class)
public class MonthDayDetailTest {

    /** Opens the month view and saves title for today through its add button. */
    private static MonthViewFragmentNew addToday(String title) {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(month.getChildFragmentManager(), "addSchedule_month", title);
        return month;
    }

    @Test
    public void tapOnAMarkedDayOpensItsDetail() {
        // Clicks the parent of the title text, the view the test treats as the day's grid cell.
        MonthViewFragmentNew month = addToday("Museum");
        ((View) CalendarTabDriver.findText(month.requireView(), "Museum").getParent()).performClick();
        CalendarTabDriver.idle();
        MonthViewDayDetailDialog detail = (MonthViewDayDetailDialog) CalendarTabDriver.child(month, "monthDayDetail");
        assertNotNull(detail);
        assertTrue(detail.getDialog().isShowing());
        assertTrue(new LocalDate(detail.getSelectedTime()).equals(LocalDate.now()));
        String title = ((TextView) detail.getDialog().findViewById(R.id.tDate)).getText().toString();
        // Joda numbers Monday 1 to Sunday 7, so taking the value mod 7 maps Sunday to 0, the first
        // character of the string; Monday gives 1, the second character, and so on.
        assertTrue(title, title.endsWith("周" + "日一二三四五六".charAt(LocalDate.now().getDayOfWeek() % 7)));
    }

    @Test
    public void tickingARowKeepsTheDaysRows() throws Exception {
        addToday("Gallery").getTodayCell().performClick();
        CalendarTabDriver.idle();
        MonthViewDayDetailFragment page = CalendarTabDriver.detailPage();
        View row = CalendarTabDriver.findText(page.requireView(), "Gallery");
        while (row.findViewById(R.id.iv_schedule_state) == null) row = (View) row.getParent();
        // The loop above stops at the first ancestor that holds a state icon, which is this row's
        // own, so the tick lands on the Gallery row and not on another.
        row.findViewById(R.id.iv_schedule_state).performClick();
        // Idles three times, so work posted by the tick and by the refresh that follows can run
        // before the records are read.
        for (int i = 0; i < 3; i++) CalendarTabDriver.idle();
        List<String> titles = new ArrayList<>();
        for (ScheduleRecordBean r : ((MonthViewDayDetailAdapter) ((RecyclerView) page.requireView().findViewById(R.id.recyclerView)).getAdapter()).getRecords())
            if (r.getScheduleBean() != null && r.getScheduleBean().getScheduleModel() != null) titles.add(r.getScheduleBean().getScheduleModel().getListingContent());
        assertTrue(titles.contains("Gallery"));
        // After the tick, the list must still hold the real row and must not fall back to the
        // month-view guide text.
        assertFalse(titles.contains(page.getString(R.string.text_month_view_guide_text)));
        // Keeps the last stored schedule titled Gallery; the finished check is keyed by its add
        // time and its first shown date.
        ScheduleModel gallery = null;
        for (ScheduleModel m : DaoProvider.getScheduleDao().queryAll())
            if ("Gallery".equals(m.getListingContent())) gallery = m;
        assertTrue(DaoProvider.getScheduleDao().isFinished(gallery.getAddTime(), gallery.getShowBeginDate()));
    }

    /** The phone's calendar: an event today at 10:00 and one tomorrow at 10:00; an instances query answers those in its range. */
    public static class PhoneCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * An instances query URI ends with the begin and end millis, so the range is read from the
         * last two path segments.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            List<String> path = uri.getPathSegments();
            long from = Long.parseLong(path.get(path.size() - 2)), to = Long.parseLong(path.get(path.size() - 1));
            MatrixCursor c = new MatrixCursor(projection);
            // Today's event starts at 10:00 local time: start of day plus 10 × 3,600,000 ms.
            long today = LocalDate.now().toDateTimeAtStartOfDay().getMillis() + 10 * 3600_000L;
            for (int day = 0; day < 2; day++) {
                long begin = today + day * 86_400_000L;
                // Keeps an event whose hour touches [from, to] inclusively; a range covering only
                // today keeps Dentist (day 0) and drops Concert, which begins 86,400,000 ms later.
                // Row values are positional, so they line up only with a projection that lists its
                // columns in this order.
                if (begin <= to && begin + 3600_000L >= from)
                    c.addRow(new Object[]{day + 1L, day == 0 ? "Dentist" : "Concert", "", 0, begin, begin + 3600_000L, 0, 0, 0xFF2196F3, 1L});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aDaysDetailListsOnlyThatDaysPhoneEvents() {
        // The provider, the permission and the system-calendar setting are all in place before the
        // month view opens, so its first load already reads phone events.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        SpManager.INSTANCE.setSystemCalendarOpen(true);
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        month.getTodayCell().performClick();
        CalendarTabDriver.idle();
        View page = CalendarTabDriver.detailPage().requireView();
        assertNotNull(CalendarTabDriver.findText(page, "Dentist"));
        // Concert is tomorrow's event, so its absence shows that the query stops at the tapped
        // day.
        assertNull(CalendarTabDriver.findText(page, "Concert"));
    }
}
