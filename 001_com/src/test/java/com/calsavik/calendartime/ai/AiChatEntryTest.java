/*
 * Drives the view tab's AI entry and checks the intent it starts. tapAiEntry stores the A/B test
 * key, opens the calendar tab at index 0, clicks the visible entry and returns the next started
 * activity, and the other AI tests reuse it. The test signs in a user with 120 points and listens
 * for the points update on the aiChatModule engine. It then checks the intent's target, its engine
 * id and its initial route, and checks the number the app sent to the listener.
 */
package com.calsavik.calendartime.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.act.MyFlutterActivity;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.core.baselibrary.modle.UserConfigModel;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The view tab's AI entry (test group B) opens the AI chat page with the user's points. */
@RunWith(RobolectricTestRunner.class)
public class AiChatEntryTest {
    /**
     * Shared with AiChatHostTest and AiChatLoginGateTest, which decide for themselves what the
     * started intent must be. The result is null if the click started nothing.
     */
    static Intent tapAiEntry() {
        SpManager.INSTANCE.setCommString("AbAiAssistant92Test_KEY", "9.2.0-An-B");
        CalendarTabDriver.open(0);
        View entry = CalendarTabDriver.tab.findViewById(R.id.aiEntryTarget1);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        // Runs the posted work so the started activity has been recorded before it is read back.
        CalendarTabDriver.idle();
        return Shadows.shadowOf(CalendarTabDriver.main).getNextStartedActivity();
    }

    @Test
    public void opensTheChatWithThePoints() {
        // The Integral of 120 in the stored user info is the value expected both in the route's
        // points parameter and in the points update.
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"7\",\"NickName\":\"Ann\",\"Integral\":120}", System.currentTimeMillis(), 0));
        FlutterEngine engine = DartSide.engine("aiChatModule");
        List<Object> got = new ArrayList<>();
        // Answers updateAvailablePoints with null and collects what the app sends into got, which
        // is read at the end.
        DartSide.answer(engine, "FlutterAiChatApi", "updateAvailablePoints", null, got);
        Intent chat = tapAiEntry();
        assertNotNull(chat);
        assertEquals(MyFlutterActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("aiChatModule", chat.getStringExtra("engine_id"));
        assertEquals("/ai_chat_page?points=120", chat.getStringExtra("initial_route"));
        // The number may arrive as an Integer or a Long, so it is compared through Number as a
        // long.
        assertEquals(120L, ((Number) got.get(0)).longValue());
    }
}
