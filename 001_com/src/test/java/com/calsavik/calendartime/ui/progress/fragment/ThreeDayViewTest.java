package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Three-day view (the view tab's fourth page): a schedule added there shows in today's column; dragged onto the delete bar it goes to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDayViewTest {

    private ThreeDayViewFragment openWithSchedule(String title) {
        ThreeDayViewFragment three = (ThreeDayViewFragment) CalendarTabDriver.open(3);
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

    @Test
    public void scheduleDroppedOnTheDeleteBarGoesToTheRecycleBin() {
        ThreeDayViewFragment three = openWithSchedule("Old task");
        TextView event = CalendarTabDriver.findText(three.requireView(), "Old task");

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

        assertNull(CalendarTabDriver.findText(three.requireView(), "Old task"));
        boolean binned = false;
        for (RecycleBinModel r : DaoProvider.getRecycleBinDao().queryAll()) binned |= "Old task".equals(r.getTitle());
        assertEquals(true, binned);
    }
}
