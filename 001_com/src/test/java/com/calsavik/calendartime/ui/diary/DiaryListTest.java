/*
 * Checks that the diary list's calendar dialog filters rows by the picked day. A diary is written
 * today and its row is awaited. The left icon then opens a dialog whose CalendarView is scrolled
 * to a date. The list is polled until the row disappears for yesterday and comes back for today.
 * The dialog stays open across both picks, so the same reference is reused.
 */
package com.calsavik.calendartime.ui.diary;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The diary list shows the written diary; a past day picked in its calendar filters it out, today shows it again. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListTest {
    /**
     * True when any attached row's tv_title equals the title. Rows not yet laid out are not
     * counted, which is why callers poll instead of checking once.
     */
    private static boolean shows(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View t = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.contentEquals(((android.widget.TextView) t).getText())) return true;
        }
        return false;
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added. For example, 15 March is month 2 in Calendar
     * and is passed as (year, 3, 15).
     */
    private static void pick(Dialog d, Calendar c) {
        ((CalendarView) d.findViewById(R.id.mCalendarView)).scrollToCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void filtersByDay() throws Exception {
        NoteSteps.writeDiary("Lake", "swim");
        ContainerActivity page = NoteSteps.open(NoteDiaryMainFragment.class, null);
        RecyclerView rows = page.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> shows(rows, "Lake"));
        page.findViewById(R.id.left_icon).performClick();
        NoteSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Going one day back lands on yesterday even across a boundary: 1 January becomes 31
        // December of the previous year.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pick(d, day);
        NoteSteps.waitFor(() -> !shows(rows, "Lake"));
        pick(d, Calendar.getInstance());
        NoteSteps.waitFor(() -> shows(rows, "Lake"));
    }
}
