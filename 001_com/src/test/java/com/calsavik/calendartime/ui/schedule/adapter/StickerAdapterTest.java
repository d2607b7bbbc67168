/*
 * Binds one StickerAdapter row for a single sticker config, clicks its icon, and catches the
 * StickerSelectedEvent on EventBus's default bus. The config id is taken from the manager's id
 * string after userStickId is set, so the adapter sees a sticker the user owns. The event's date
 * must equal today's start of day from ScheduleRepeatUtil.
 */
package com.calsavik.calendartime.ui.schedule.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.calsavik.calendartime.ScheduleRepeatUtil;
import com.calsavik.calendartime.StickIconManager;
import com.calsavik.calendartime.StickerConfig;
import com.calsavik.calendartime.StickerSelectedEvent;
import com.calsavik.calendartime.app.ZjzyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Tapping an owned sticker picks it for today. */
@RunWith(RobolectricTestRunner.class)
public class StickerAdapterTest {

    /**
     * A subscriber registered on the default bus for the click only. The got field keeps the last
     * event delivered and stays null if none arrives.
     */
    public static class Catcher {
        public StickerSelectedEvent got;

        /**
         * With EventBus's default POSTING thread mode, delivery happens on the thread that posts.
         * The field is therefore set by the time performClick returns.
         */
        @Subscribe
        public void on(StickerSelectedEvent e) { got = e; }
    }

    @Test
    public void tappingAnOwnedStickerPicksToday() {
        StickIconManager stickers = ZjzyApplication.INSTANCE.getApp().getStickIconManager();
        stickers.userStickId = "7";
        // The id string is read after userStickId is set, so it reflects the id "7".
        String ids = stickers.getStickIdsString();
        // Takes the text after the last comma as the config id. With no comma, lastIndexOf returns
        // -1 and substring(0) keeps the whole string.
        StickerConfig config = new StickerConfig(ids.substring(ids.lastIndexOf(',') + 1), "Cats", "Cats", "Cats", "", "1", "0",
                "", "", "", "", "cat", false, "1", new ArrayList<>(), "");
        StickerAdapter adapter = new StickerAdapter(config, new StickerAdapter.StickerActionCallback() {
            public boolean isLoggedIn() { return true; }
            public long getUserId() { return 123456L; }
            public void onStickerSelected() { }
        }, "addSchedule_fourquadrant_calendar");
        // A FrameLayout serves as the parent for inflating the holder, and position 0 is the only
        // row bound.
        StickerAdapter.IconViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        holder.getIcon().performClick();
        // Unregisters before asserting, so the catcher does not stay on the shared bus when the
        // assertion fails.
        EventBus.getDefault().unregister(catcher);
        assertEquals(ScheduleRepeatUtil.INSTANCE.getStartOfDay(System.currentTimeMillis()), catcher.got.getDate());
    }
}
