package com.calsavik.calendartime.ui.progress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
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
import org.robolectric.RobolectricTestRunner;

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
        MonthViewFragmentNew month = addToday("Museum");
        ((View) CalendarTabDriver.findText(month.requireView(), "Museum").getParent()).performClick();
        CalendarTabDriver.idle();
        MonthViewDayDetailDialog detail = (MonthViewDayDetailDialog) CalendarTabDriver.child(month, "monthDayDetail");
        assertNotNull(detail);
        assertTrue(detail.getDialog().isShowing());
        assertTrue(new LocalDate(detail.getSelectedTime()).equals(LocalDate.now()));
        String title = ((TextView) detail.getDialog().findViewById(R.id.tDate)).getText().toString();
        assertTrue(title, title.endsWith("周" + "日一二三四五六".charAt(LocalDate.now().getDayOfWeek() % 7)));
    }

    @Test
    public void tickingARowKeepsTheDaysRows() throws Exception {
        addToday("Gallery").getTodayCell().performClick();
        CalendarTabDriver.idle();
        MonthViewDayDetailFragment page = null;
        for (Fragment f : CalendarTabDriver.main.getSupportFragmentManager().getFragments())
            if (f instanceof MonthViewDayDetailFragment && f.isResumed()) page = (MonthViewDayDetailFragment) f;
        View row = CalendarTabDriver.findText(page.requireView(), "Gallery");
        while (row.findViewById(R.id.iv_schedule_state) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_schedule_state).performClick();
        for (int i = 0; i < 3; i++) CalendarTabDriver.idle();
        List<String> titles = new ArrayList<>();
        for (ScheduleRecordBean r : ((MonthViewDayDetailAdapter) ((RecyclerView) page.requireView().findViewById(R.id.recyclerView)).getAdapter()).getRecords())
            if (r.getScheduleBean() != null && r.getScheduleBean().getScheduleModel() != null) titles.add(r.getScheduleBean().getScheduleModel().getListingContent());
        assertTrue(titles.contains("Gallery"));
        assertFalse(titles.contains(page.getString(R.string.text_month_view_guide_text)));
        ScheduleModel gallery = null;
        for (ScheduleModel m : DaoProvider.getScheduleDao().queryAll())
            if ("Gallery".equals(m.getListingContent())) gallery = m;
        assertTrue(DaoProvider.getScheduleDao().isFinished(gallery.getAddTime(), gallery.getShowBeginDate()));
    }
}
