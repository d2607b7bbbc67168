/*
 * Exercises the AI chat page's host API on the native side. openChat signs in, taps the AI entry,
 * starts MyFlutterActivity with the resulting intent and returns the aiChatModule engine. The
 * tests call AiChatHostApi methods through DartSide.call and then check the local database through
 * DaoProvider. The cases are saving a schedule card, saving the same card id twice, reading
 * today's report source, keeping a report as a memo, setting priority in the native picker, and
 * matching a tag name to a local tag. card builds schedule drafts dated today, so they fall inside
 * the day report.
 */
package com.calsavik.calendartime.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.act.MyFlutterActivity;
import com.calsavik.calendartime.flutter.api.AiChatCardDraft;
import com.calsavik.calendartime.flutter.api.AiChatCardEditAction;
import com.calsavik.calendartime.flutter.api.AiChatCardKind;
import com.calsavik.calendartime.flutter.api.AiChatMemoDraft;
import com.calsavik.calendartime.flutter.api.AiChatMemoSaveResult;
import com.calsavik.calendartime.flutter.api.AiChatReportSchedule;
import com.calsavik.calendartime.flutter.api.AiChatReportSource;
import com.calsavik.calendartime.flutter.api.AiChatReportType;
import com.calsavik.calendartime.flutter.api.AiChatSaveResult;
import com.calsavik.calendartime.flutter.api.PigeonCodec;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.core.baselibrary.modle.UserConfigModel;

import io.flutter.embedding.engine.FlutterEngine;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The AI chat page asks the app to save the cards the AI drafted and to read and keep reports. */
@RunWith(RobolectricTestRunner.class)
public class AiChatHostTest {
    /**
     * The drafts' start and end strings are this date followed by 10:00 and 11:00, so every card
     * lands on the day the test runs.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    /** Signs in, taps the view tab's AI entry and opens the chat page it starts; gives the chat's engine. */
    static FlutterEngine openChat() {
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"7\",\"NickName\":\"Ann\",\"Integral\":120}", System.currentTimeMillis(), 0));
        Intent chat = AiChatEntryTest.tapAiEntry();
        // setup takes the activity through its start-up lifecycle, so the chat page is running
        // before its engine is used.
        Robolectric.buildActivity(MyFlutterActivity.class, chat).setup();
        return DartSide.engine("aiChatModule");
    }

    /**
     * Same draft without a tag name.
     */
    static AiChatCardDraft card(String id, String title) {
        return card(id, title, null);
    }

    /**
     * Builds a SCHEDULE draft with the given id and title, the note "bring the card", importance
     * 4001 and a one-hour slot today. tagName fills the tag-name field. Most other fields are null
     * and the last argument is an empty list.
     */
    static AiChatCardDraft card(String id, String title, String tagName) {
        return new AiChatCardDraft(id, AiChatCardKind.SCHEDULE, title, "bring the card", 4001L, "0",
                TODAY + " 10:00", TODAY + " 11:00", null, null, null, null, null, null, null, tagName, null, null, null,
                Collections.emptyList());
    }

    /**
     * Sends a one-card list to saveCards and expects exactly one result back, one per card sent.
     */
    static AiChatSaveResult save(FlutterEngine engine, AiChatCardDraft card) {
        List<?> results = (List<?>) DartSide.call(engine, "AiChatHostApi", "saveCards", Collections.singletonList(card));
        assertEquals(1, results.size());
        return (AiChatSaveResult) results.get(0);
    }

    @Test
    public void savesTheCardAsASchedule() {
        FlutterEngine engine = openChat();
        AiChatSaveResult result = save(engine, card("card-1", "Dentist"));
        assertTrue(result.getMessage(), result.getSuccess());
        // The local id the save returns is the saved schedule's add time as a decimal string, so
        // it is parsed to look the row up.
        ScheduleModel saved = DaoProvider.getScheduleDao().findByAddTime(Long.parseLong(result.getLocalId()));
        assertNotNull(saved);
        assertEquals("Dentist", saved.getListingContent());
        assertEquals("bring the card", saved.getListingNote());
        // The draft's importance of 4001 is stored as the schedule's priority type.
        assertEquals(Integer.valueOf(4001), saved.getPriorityType());
    }

    @Test
    public void savingTheSameCardAgainKeepsOneSchedule() {
        FlutterEngine engine = openChat();
        AiChatSaveResult first = save(engine, card("card-2", "Gym"));
        // Same card id a second time. The save must return the first local id instead of writing a
        // new row.
        AiChatSaveResult again = save(engine, card("card-2", "Gym"));
        assertEquals(first.getLocalId(), again.getLocalId());
        // Counting by content shows that no second Gym schedule was written.
        assertEquals(1, DaoProvider.getScheduleDao().searchByContent("Gym").size());
    }

    @Test
    public void todaysReportListsTheSavedSchedule() {
        FlutterEngine engine = openChat();
        assertTrue(save(engine, card("card-3", "Team meeting")).getSuccess());
        // DAY asks for the current day's source, and the card was dated TODAY, so it must be among
        // the schedules.
        AiChatReportSource source = (AiChatReportSource) DartSide.call(engine, "AiChatHostApi", "loadReportSource", AiChatReportType.DAY);
        boolean listed = false;
        // Every listed schedule is scanned, since the source may hold other schedules besides this
        // one.
        for (AiChatReportSchedule s : source.getSchedules()) listed |= s.getContent().equals("Team meeting");
        assertTrue(listed);
    }

    @Test
    public void keepsTheReportAsAMemo() {
        FlutterEngine engine = openChat();
        // The memo draft carries a title and a body. The memo is then looked for among the active
        // memos by its title.
        AiChatMemoSaveResult result = (AiChatMemoSaveResult) DartSide.call(engine, "AiChatHostApi", "saveReportMemo",
                new AiChatMemoDraft("Daily report", "Three meetings, one done."));
        assertTrue(result.getSuccess());
        boolean kept = false;
        for (MemosModel m : DaoProvider.getMemosDao().getActiveMemos()) kept |= "Daily report".equals(m.getTitle());
        assertTrue(kept);
    }

    @Test
    public void setsTheCardsPriorityInTheNativePicker() {
        FlutterEngine engine = openChat();
        // One-slot array so the reply lambda can store the decoded answer. editCard is sent as a
        // raw message because its reply arrives only after the dialog has been used.
        Object[] reply = {null};
        // The channel name is the shared prefix plus the api and method names. The arguments, the
        // draft and the PRIORITY action, are encoded with the same codec that decodes the reply.
        engine.getDartExecutor().getBinaryMessenger().send(DartSide.PREFIX + "AiChatHostApi.editCard",
                PigeonCodec.INSTANCE.encodeMessage(Arrays.asList(card("card-5", "Report"), AiChatCardEditAction.PRIORITY)),
                r -> reply[0] = PigeonCodec.INSTANCE.decodeMessage(r));
        // Runs the main looper so the picker dialog is showing before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_priority_high).performClick();
        picker.findViewById(R.id.tv_enter).performClick();
        // After confirming, the looper is idled again so the reply is delivered into reply[0].
        ShadowLooper.idleMainLooper();
        AiChatCardDraft edited = (AiChatCardDraft) ((List<?>) reply[0]).get(0);
        // Choosing high priority returns importance 4003 in place of the draft's 4001, and the
        // title stays unchanged.
        assertEquals(Long.valueOf(4003), edited.getImportance());
        assertEquals("Report", edited.getTitle());
    }

    @Test
    public void showsTheCardsTagFromTheLocalTags() {
        // The tag is saved before the chat opens. Its add time of 999 is what the resolved card
        // must carry as its type id.
        ScheduleTagTypeModel tag = new ScheduleTagTypeModel();
        tag.setAddTime("999");
        tag.setClassName("Errands");
        tag.setClassLogo("ClassLogo_2");
        DaoProvider.getScheduleTagTypeDao().saveOrUpdate(tag, false);
        FlutterEngine engine = openChat();
        // resolveScheduleTags matches the draft's tag name, Errands, against the local tags and
        // returns the drafts with the type fields filled in.
        List<?> cards = (List<?>) DartSide.call(engine, "AiChatHostApi", "resolveScheduleTags",
                Collections.singletonList(card("card-6", "Post office", "Errands")));
        AiChatCardDraft shown = (AiChatCardDraft) cards.get(0);
        assertEquals("999", shown.getScheduleTypeId());
        assertEquals("Errands", shown.getScheduleType());
        assertNotNull(shown.getScheduleTypeIcon());
    }
}
