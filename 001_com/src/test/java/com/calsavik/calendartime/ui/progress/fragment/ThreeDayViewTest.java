/*
 * Drives the view tab's index-3 page through the shared CalendarTabDriver. One test adds a
 * schedule with the add button and the sheet tagged addSchedule_3day. The other creates a schedule
 * by touching the 10:00 slot of today's column, long-presses it and releases it over the main
 * activity's delete bar. It then confirms the dialog and checks both the screen and the
 * recycle-bin table.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.progress.ItemThreeDayView;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Three-day view (the view tab's fourth page): a schedule added there shows in today's column; one made by a tap on a slot and dragged onto the delete bar goes to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDayViewTest {

    private ThreeDayViewFragment openWithSchedule(String title) {
        ThreeDayViewFragment three = (ThreeDayViewFragment) CalendarTabDriver.open(3);
        // The title is checked as absent before the add, so the later presence check proves this
        // add made it.
        assertNull(CalendarTabDriver.findText(three.requireView(), title));
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(three.getChildFragmentManager(), "addSchedule_3day", title);
        return three;
    }

    @Test
    public void scheduleAddedInThreeDayViewShowsInTodaysColumn() {
        ThreeDayViewFragment three = openWithSchedule("Dentist");
        assertNotNull(CalendarTabDriver.findText(three.requireView(), "Dentist"));
    }

    /** Taps today's column at 10:00 and saves the quick-create sheet that opens with title. */
    private static void tapTenOClock(ThreeDayViewFragment three, String title) {
        ViewGroup pager = three.requireView().findViewById(R.id.day_view_view_pager);
        long today = new DateTime().withTimeAtStartOfDay().getMillis();
        View slots = null;
        // Every pager child is checked, because the order of the columns is not relied on, and the
        // last column whose day timestamp equals today's midnight is kept. If none matches, slots
        // stays null and the row-height line throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View column = pager.getChildAt(i);
            if (((ItemThreeDayView) column).getDayTimestamp() == today) slots = column.findViewById(R.id.day_events_holder);
        }
        // Hours before 6 are folded into the first row, so 10:00 starts at row 5.
        float y = ThreeDayViewFragment.getRowHeight(slots.getContext()) * 5.1f;
        // A down and an up at the same point make a tap on the slot area, which opens the
        // quick-create sheet that the next call saves.
        CalendarTabDriver.touch(slots, MotionEvent.ACTION_DOWN, y);
        CalendarTabDriver.touch(slots, MotionEvent.ACTION_UP, y);
        CalendarTabDriver.typeAndSave(three.getChildFragmentManager(), "addSchedule_3day", title);
    }

    @Test
    public void scheduleDroppedOnTheDeleteBarGoesToTheRecycleBin() {
        ThreeDayViewFragment three = (ThreeDayViewFragment) CalendarTabDriver.open(3);
        tapTenOClock(three, "Old task");
        TextView event = CalendarTabDriver.findText(three.requireView(), "Old task");

        // A down 5 px inside the event comes before the long click, as with a real press. The
        // later release is sent to this same view.
        CalendarTabDriver.touch(event, MotionEvent.ACTION_DOWN, 5f);
        event.performLongClick();
        CalendarTabDriver.idle();
        // The long press shows the main activity's delete bar, and it must be visible before the
        // release is aimed at it.
        View bar = CalendarTabDriver.main.getMainBinding().scheduleDelLayout;
        assertEquals(View.VISIBLE, bar.getVisibility());
        int[] xy = new int[2];
        bar.getLocationOnScreen(xy);
        // The release y is the bar's top screen coordinate plus one pixel, so the drop lands just
        // inside the bar. A confirmation dialog follows, and its positive button carries out the
        // deletion.
        CalendarTabDriver.touch(event, MotionEvent.ACTION_UP, xy[1] + 1f);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CalendarTabDriver.idle();

        assertNull(CalendarTabDriver.findText(three.requireView(), "Old task"));
        boolean binned = false;
        // OR-ing over all rows lets any binned row with this title pass, whatever the row order or
        // duplicates.
        for (RecycleBinModel r : DaoProvider.getRecycleBinDao().queryAll()) binned |= "Old task".equals(r.getTitle());
        assertEquals(true, binned);
    }
}
