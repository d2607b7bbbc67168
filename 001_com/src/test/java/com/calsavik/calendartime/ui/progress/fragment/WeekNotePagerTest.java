/*
 * Holds two tests around the week notes. The first adds a schedule from the week page and opens
 * the notes pager from the hours divider. It then finds today's cell in the current page's flex
 * box, taps the eighth cell to open the note editor, and writes and saves a note with a chosen
 * mood. It checks for exactly one stored note and for its text in the cell. The second calls the
 * week-note adapter's series-ending method directly on a daily series begun two days ago and
 * checks that the stored end date falls before today.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.RepeatType;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.adapter.ItemWeekNoteScheduleAdapter;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.ui.schedule.fragment.ItemWeekNoteFragment;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Week view: the week number opens the week notes; a week page lists the day's schedules and its summary cell opens the week's note, stored on back. */
@RunWith(RobolectricTestRunner.class)
public class WeekNotePagerTest {

    @Test
    public void theSummaryCellShowsTheNoteWrittenFromIt() throws Exception {
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(week.getChildFragmentManager(), "addSchedule_week", "Week review");
        // A tap on the hours divider opens the week notes in another ContainerActivity, which the
        // next line takes from the main activity.
        week.requireView().findViewById(R.id.week_view_hours_divider).performClick();
        ContainerActivity notes = EditorSteps.open(CalendarTabDriver.main);
        CalendarTabDriver.idle();
        // The resumed ItemWeekNoteFragment is the page in sight, and its flex box holds the day
        // cells and then the summary cell.
        ViewGroup cells = currentPage(notes).requireView().findViewById(R.id.mFlexBox);

        // Today's cell is found through the new schedule's title and must be labelled with today's
        // date in MM.dd form.
        View day = cellOf(CalendarTabDriver.findText(cells, "Week review"));
        assertEquals(TimeUtils.formatTime(System.currentTimeMillis(), "MM.dd"),
                ((TextView) day.findViewById(R.id.dateStr)).getText().toString());

        // Index 7 comes after the seven day cells at 0 to 6, so it is the summary cell.
        View summary = cells.getChildAt(7);
        // A down and up pair makes a tap, which opens the note editor in a further activity taken
        // from the notes one.
        CalendarTabDriver.touch(summary, MotionEvent.ACTION_DOWN, 5f);
        CalendarTabDriver.touch(summary, MotionEvent.ACTION_UP, 5f);
        ContainerActivity page = EditorSteps.open(notes);
        ((EditText) page.findViewById(R.id.et_weekNote)).setText("Finished the report");
        // goodView picks the mood that is stored as expression 4. mBack then leaves the editor,
        // and the note is saved at that point.
        page.findViewById(R.id.goodView).performClick();
        page.findViewById(R.id.mBack).performClick();
        EditorSteps.settle();
        CalendarTabDriver.idle();

        List<WeekNoteModel> saved = DbHelper.getWeekNoteModelDao().queryAll();
        assertEquals(1, saved.size());
        assertEquals("Finished the report", saved.get(0).getContent());
        assertEquals(4, (int) saved.get(0).getExpression());
        // Polled until the summary cell shows the note text, since the cell may update only after
        // the editor is left.
        assertTrue(com.calsavik.calendartime.ui.mine.MeNav.waitFor(() -> CalendarTabDriver.findText(summary, "Finished the report") != null));
    }

    @Test
    public void endingADailySeriesAtALaterDayKeepsTheShortenedSeries() {
        long today = DbHelper.getScheduleDao().getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Stretch");
        // Starts two days ago at 15:00 and lasts 30 minutes. With today at T, the begin time is T
        // - 172,800,000 + 54,000,000 ms.
        m.setBeginTime(today - 2 * 86_400_000L + 15 * 3600_000L);
        m.setEndTime(m.getBeginTime() + 1800_000L);
        m.setRepeatType(RepeatType.DAY.getValue());
        DbHelper.getScheduleDao().saveSchedule(m, null, null);

        // The adapter is built only to reach endRepeatSchedule, with today's 15:00 occurrence as
        // the point where the series ends.
        new ItemWeekNoteScheduleAdapter(RuntimeEnvironment.getApplication(), new ItemWeekNoteFragment(null))
                .endRepeatSchedule(m, today + 15 * 3600_000L, 9, 0);
        CalendarTabDriver.idle();

        // The row is reloaded by its add time, so it is the same series. It must still exist, and
        // its end date must fall before today's start.
        ScheduleModel saved = DbHelper.getScheduleDao().findByAddTime(m.getAddTime());
        assertNotNull(saved);
        assertTrue("" + saved.getEndRepeatDate(), saved.getEndRepeatDate() < today);
    }

    private static ItemWeekNoteFragment currentPage(ContainerActivity notes) {
        for (Fragment f : notes.getSupportFragmentManager().getFragments())
            if (f instanceof ItemWeekNoteFragment && f.isResumed()) return (ItemWeekNoteFragment) f;
        return null;
    }

    /** The day cell (a child of the page's flex box) holding v. */
    private static View cellOf(View v) {
        while (v.getParent().getClass() != com.calsavik.calendartime.widget.FlexLayout.class) v = (View) v.getParent();
        return v;
    }
}
