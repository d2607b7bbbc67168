package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Week view: the week number opens this week's note; its text and mood are stored when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class WeekNoteWriteTest {

    @Test
    public void aWeekNoteIsSavedOnBack() throws Exception {
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        week.requireView().findViewById(R.id.week_view_hours_divider).performClick();
        ContainerActivity page = EditorSteps.open(CalendarTabDriver.main);
        ((EditText) page.findViewById(R.id.et_weekNote)).setText("Finished the report");
        page.findViewById(R.id.goodView).performClick();
        page.findViewById(R.id.mBack).performClick();
        EditorSteps.settle();

        List<WeekNoteModel> notes = DbHelper.getWeekNoteModelDao().queryAll();
        assertEquals(1, notes.size());
        assertEquals("Finished the report", notes.get(0).getContent());
        assertEquals(4, (int) notes.get(0).getExpression());
    }
}
