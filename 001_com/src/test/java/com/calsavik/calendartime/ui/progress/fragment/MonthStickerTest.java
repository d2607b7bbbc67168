package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.model.StickerModel;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

/** Calendar stickers in the month view: a sticker dropped on a day is stored there and shown; dragged off its day, it is gone. */
@RunWith(RobolectricTestRunner.class)
public class MonthStickerTest {

    @Test
    public void stickerDroppedOnADayStaysAndDraggedOffIsGone() {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        long today = LocalDate.now().toDateTimeAtStartOfDay().getMillis();
        // What the sticker list's long press does, then the drag's start and its drop on today's cell.
        MonthViewFragmentNew.setImgbg("cat3");
        View cell = month.getTodayCell();
        cell.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        cell.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        CalendarTabDriver.idle();

        StickerModel stored = DaoProvider.getStickerDao().findStickerByDateAndPos(today, 1);
        assertEquals("cat3", stored.getStickerName());
        View sticker = shown(month.requireView(), "cat3");
        assertNotNull(sticker);

        sticker.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED)
                .setLocalState(sticker).setResult(false).build());
        CalendarTabDriver.idle();
        assertNull(DaoProvider.getStickerDao().findStickerByDateAndPos(today, 1));
        assertNull(shown(month.requireView(), "cat3"));
    }

    /** The visible view under root described as name, or null. */
    private static View shown(View root, String name) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (name.contentEquals(String.valueOf(root.getContentDescription()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), name);
                if (v != null) return v;
            }
        }
        return null;
    }
}
