/*
 * Drives drag-to-delete in the day view. A long-press on an event shows the main screen's delete
 * bar, lifting the touch at the bar's height opens an alert, and its positive button deletes. The
 * first test checks that a one-off event goes to the recycle bin and leaves the page. The second
 * saves a daily series that starts two days back, picks the after-all option in a second dialog,
 * and checks that the series now ends before today.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.ConfirmDialog;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.RepeatType;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Delete by drag: an event dragged onto the delete bar and confirmed goes to the recycle bin and leaves the day. */
@RunWith(RobolectricTestRunner.class)
public class DragDeleteEventTest {

    @Test
    public void eventDroppedOnTheDeleteBarGoesToTheRecycleBin() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ItemDayFragment page = CalendarTabDriver.dayPage(day);
        CalendarTabDriver.tapSlot(day, page, 9.1f, "Old task");
        TextView event = CalendarTabDriver.findText(page.requireView(), "Old task");

        // The down touch comes before the long-press, as it does on a device when a finger is
        // held.
        CalendarTabDriver.touch(event, MotionEvent.ACTION_DOWN, 5f);
        event.performLongClick();
        CalendarTabDriver.idle();
        View bar = CalendarTabDriver.main.getMainBinding().scheduleDelLayout;
        assertEquals(View.VISIBLE, bar.getVisibility());
        int[] xy = new int[2];
        bar.getLocationOnScreen(xy);
        // Lifts at the bar's top screen y plus one pixel, which puts the drop inside the bar.
        CalendarTabDriver.touch(event, MotionEvent.ACTION_UP, xy[1] + 1f);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CalendarTabDriver.idle();

        // The bar hides again once the drop is handled.
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(CalendarTabDriver.findText(page.requireView(), "Old task"));
        boolean binned = false;
        // Any recycle-bin entry titled Old task counts; |= keeps the flag true once one is found.
        for (RecycleBinModel r : DaoProvider.getRecycleBinDao().queryAll()) binned |= "Old task".equals(r.getTitle());
        assertEquals(true, binned);
    }

    @Test
    public void deletingThisAndFollowingEndsADailySeriesTheDayBefore() {
        // The series starts two days before today's start at 15:00 and runs 30 minutes: today −
        // 172,800,000 + 54,000,000 ms.
        long today = DbHelper.getScheduleDao().getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Stretch");
        m.setBeginTime(today - 2 * 86_400_000L + 15 * 3600_000L);
        m.setEndTime(m.getBeginTime() + 1800_000L);
        m.setRepeatType(RepeatType.DAY.getValue());
        DbHelper.getScheduleDao().saveSchedule(m, null, null);
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ItemDayFragment page = CalendarTabDriver.dayPage(day);
        TextView event = CalendarTabDriver.findText(page.requireView(), "Stretch");

        CalendarTabDriver.touch(event, MotionEvent.ACTION_DOWN, 5f);
        event.performLongClick();
        CalendarTabDriver.idle();
        int[] xy = new int[2];
        CalendarTabDriver.main.getMainBinding().scheduleDelLayout.getLocationOnScreen(xy);
        CalendarTabDriver.touch(event, MotionEvent.ACTION_UP, xy[1] + 1f);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.afterAllText.performClick();
        // A series needs two confirmations, the alert's positive button and then the
        // ConfirmDialog's after-all text, so both clicks happen before idling.
        CalendarTabDriver.idle();

        ScheduleModel saved = null;
        for (ScheduleModel s : DaoProvider.getScheduleDao().queryAll())
            if ("Stretch".equals(s.getListingContent())) saved = s;
        Long end = saved.getEndRepeatDate();
        // The end must fall on or after the series start and before today's start, so today's
        // occurrence and later ones are cut while the series keeps its beginning.
        assertTrue("" + end, end != null && end < today && end >= saved.getBeginTime());
        assertNull(CalendarTabDriver.findText(page.requireView(), "Stretch"));
    }
}
