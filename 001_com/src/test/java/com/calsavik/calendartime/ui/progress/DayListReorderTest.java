package com.calsavik.calendartime.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Month day detail: a row dragged to another place keeps that place, stored per day, when the day is opened again. */
@RunWith(RobolectricTestRunner.class)
public class DayListReorderTest {

    private static RecyclerView openToday(MonthViewFragmentNew month) {
        month.getTodayCell().performClick();
        CalendarTabDriver.idle();
        return CalendarTabDriver.detailPage().requireView().findViewById(R.id.recyclerView);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (ScheduleRecordBean r : ((MonthViewDayDetailAdapter) list.getAdapter()).getRecords())
            if (r.getScheduleBean() != null && r.getScheduleBean().getScheduleModel() != null)
                titles.add(r.getScheduleBean().getScheduleModel().getListingContent());
        return titles;
    }

    @Test
    public void draggedRowKeepsItsPlaceAfterReopening() throws Exception {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        for (String title : new String[]{"Alpha", "Beta", "Gamma"}) {
            CalendarTabDriver.tapAdd();
            CalendarTabDriver.typeAndSave(month.getChildFragmentManager(), "addSchedule_month", title);
        }
        RecyclerView list = openToday(month);
        List<String> before = titles(list);
        assertEquals(3, before.size());
        // Row 0 is the "my schedule" header; drag the second row (2) up over the first (1), as ItemTouchHelper would.
        // A row is as tall as the list: scroll until row 2 shows below the rest of row 1.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(2) == null; i++) list.scrollBy(0, 40);
        assertTrue(CalendarTabDriver.drag(list, 2, 1));
        List<String> moved = Arrays.asList(before.get(1), before.get(0), before.get(2));
        assertEquals(moved, titles(list));
        String day = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        assertEquals(3, DaoProvider.getSortScheduleDao().queryByDate(day).get(0).getSortString().split(",").length);

        ((MonthViewDayDetailDialog) CalendarTabDriver.child(month, "monthDayDetail")).dismiss();
        CalendarTabDriver.idle();
        assertEquals(moved, titles(openToday(month)));
    }
}
