/*
 * Checks, with native graphics so views get real bounds, that after a schedule is added, tapping
 * today's cell opens the day detail dialog with its list on a card that has a background, and that
 * the added row lies inside that card's visible area. A picture of the dialog window is saved
 * along the way through StartApp.save.
 */
package com.calsavik.calendartime.ui.progress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Month page: tapping a day shows that day's list on a card of its own, its schedule inside the card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthDayCardTest {

    @Test
    public void aTappedDaysScheduleStandsOnItsCard() throws Exception {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(month.getChildFragmentManager(), "addSchedule_month", "Museum");
        month.getTodayCell().performClick();
        // Lets the work posted by the tap run, so the detail dialog and its page exist before they
        // are looked up.
        CalendarTabDriver.idle();
        MonthViewDayDetailDialog detail = (MonthViewDayDetailDialog) CalendarTabDriver.child(month, "monthDayDetail");
        StartApp.save(detail.getDialog().getWindow().getDecorView(), "month-day-card");

        // The card is taken to be the list's direct parent.
        View card = (View) CalendarTabDriver.detailPage().requireView().findViewById(R.id.recyclerView).getParent();
        assertNotNull(card.getBackground());
        TextView row = CalendarTabDriver.findText(card, "Museum");
        assertNotNull(row);
        Rect onCard = new Rect(), onRow = new Rect();
        card.getGlobalVisibleRect(onCard);
        row.getGlobalVisibleRect(onRow);
        // A zero-height row rect would mean the row is clipped out; contains needs the row's
        // visible rect to lie wholly within the card's.
        assertTrue(onRow + " in " + onCard, onRow.height() > 0 && onCard.contains(onRow));
    }
}
