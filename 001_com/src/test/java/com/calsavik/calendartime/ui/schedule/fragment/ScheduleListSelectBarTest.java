/*
 * A Robolectric test saves two schedules, opens the all-schedules page, enters select mode and
 * picks both rows. It then checks what is on screen: the visible bottom-bar labels in order, where
 * the cancel text sits, and the title of the sheet the date button opens.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** All schedules (Me), select mode: with two schedules picked the bar reads Date, Delete, More (Date opens the day sheet), and Cancel stands beside the back icon. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListSelectBarTest {
    @Test
    public void barNamesItsButtons() {
        ScheduleRowActionsTest.saveSchedule("Book club", "");
        ScheduleRowActionsTest.saveSchedule("Passport office", "");
        ContainerActivity page = ScheduleRowActionsTest.openAllSchedules();
        // A row is looked up first, so the list has loaded before select mode starts.
        ScheduleRowActionsTest.row(page, "Passport office");
        page.findViewById(R.id.iv_edit_schedule).performClick();
        MeNav.idle();
        ScheduleRowActionsTest.row(page, "Book club").findViewById(R.id.iv_select_schedule).performClick();
        ScheduleRowActionsTest.row(page, "Passport office").findViewById(R.id.iv_select_schedule).performClick();

        ViewGroup bar = page.findViewById(R.id.ll_select_bottom_dialog);
        StringBuilder shown = new StringBuilder();
        // Only visible children count, each cast to TextView and followed by '|', so the expected
        // string lists the visible buttons in layout order.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) shown.append(((TextView) bar.getChildAt(i)).getText()).append('|');
        assertEquals("Date|Delete|More|", shown.toString());

        // The top bar is laid out so that its children's edges can be compared.
        View top = MeNav.laidOut(page.findViewById(R.id.top_bar));
        View cancel = top.findViewById(R.id.tv_cancel_edit_schedule);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Cancel's left edge is at or past the back icon's right edge, so the two do not overlap
        // and cancel sits to its right.
        assertTrue(cancel.getLeft() >= top.findViewById(R.id.iv_enter_schedule_finish).getRight());

        page.findViewById(R.id.tv_schedule_date).performClick();
        MeNav.idle();
        // The texts under the sheet's decor view must include its day-picking title.
        assertTrue(MeNav.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Pick a day"));
    }
}
