package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Delete by drag: an event dragged onto the delete bar and confirmed goes to the recycle bin and leaves the day. */
@RunWith(RobolectricTestRunner.class)
public class DragDeleteEventTest {

    @Test
    public void eventDroppedOnTheDeleteBarGoesToTheRecycleBin() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ItemDayFragment page = CalendarTabDriver.dayPage(day);
        CalendarTabDriver.tapSlot(day, page, 9.1f, "Old task");
        TextView event = CalendarTabDriver.findText(page.requireView(), "Old task");

        CalendarTabDriver.touch(event, MotionEvent.ACTION_DOWN, 5f);
        event.performLongClick();
        CalendarTabDriver.idle();
        View bar = CalendarTabDriver.main.getMainBinding().scheduleDelLayout;
        assertEquals(View.VISIBLE, bar.getVisibility());
        int[] xy = new int[2];
        bar.getLocationOnScreen(xy);
        CalendarTabDriver.touch(event, MotionEvent.ACTION_UP, xy[1] + 1f);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CalendarTabDriver.idle();

        assertEquals(View.GONE, bar.getVisibility());
        assertNull(CalendarTabDriver.findText(page.requireView(), "Old task"));
        boolean binned = false;
        for (RecycleBinModel r : DaoProvider.getRecycleBinDao().queryAll()) binned |= "Old task".equals(r.getTitle());
        assertEquals(true, binned);
    }
}
