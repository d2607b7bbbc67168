/*
 * Holds three round-trip tests and the helpers that CloudSyncDeleteTest reuses. Each test signs
 * in, writes through a DAO and uploads with push. CloudSteps.freshInstall then drops the database,
 * preferences and account, and the test signs in again and runs the schedule pull job directly,
 * polling until pulled rows appear. The tests cover a schedule coming back, a pulled term kept
 * beside a local one, and an editor rename on a second install reaching the first. The server is
 * stopped after each test.
 */
package com.calsavik.calendartime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SyncState;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** A schedule saved on one install is pushed to the stand-in server; a fresh install of the same account pulls it back into its day list. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncRoundTripTest {
    static final String TITLE = "Dentist at nine";

    /**
     * The DAO is fetched on every call instead of held in a field, so each use goes through
     * DatabaseManager even after freshInstall has closed the database.
     */
    static ScheduleDao dao() { return DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class); }

    static boolean listed(long day) { return listed(day, TITLE); }

    /**
     * Searches both the timed and the all-day schedules of the day; a match in either list counts.
     */
    static boolean listed(long day, String title) {
        for (List<ScheduleModel> list : Arrays.asList(dao().queryDaySchedules(day, null, null), dao().queryAllDaySchedules(day, null, null)))
            for (ScheduleModel s : list) if (title.equals(s.getListingContent())) return true;
        return false;
    }

    /** Pushes the account's changed records as the app's sync does, waiting for it to end. */
    static void push() throws Exception {
        // Needs a signed-in account, because the uid comes from the user info. Each returned
        // future is awaited for up to 20 seconds, and a timeout throws and fails the test.
        for (Future<?> f : UserCache.INSTANCE.deleteAllForUid(UserManager.getApiService().loadUserInfo().getID())) f.get(20, TimeUnit.SECONDS);
    }

    /** A fresh install of the account, signed in, that has pulled the schedules and lists the title on the day. */
    static void pullOnFreshInstall(long day, String title) throws Exception {
        // Wipes the local data first, so anything listed afterwards can only have come from the
        // pull.
        CloudSteps.freshInstall();
        assertTrue(CloudSteps.login());
        CloudSteps.runSync(DataSyncService.PULL_SCHEDULE);
        // Polls for up to 200 rounds of 50 ms; the assertion after the loop fails if the title
        // never appeared.
        for (int i = 0; i < 200 && !listed(day, title); i++) Thread.sleep(50);
        assertTrue(listed(day, title));
    }

    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void scheduleComesBackOnAFreshInstall() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        // Nine hours after today's day start, so the schedule runs from 9:00 to 10:00.
        long begin = dao().getDayStartTime(System.currentTimeMillis()) + 9 * 3600000L;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent(TITLE);
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000L);
        s.setAllDay(0);
        dao().saveSchedule(s, null, null);
        push();
        // The row is looked up by the add time the model carries after saving. After the push, its
        // state must equal SyncState.SYNC.
        assertEquals(SyncState.SYNC.getValue(), (int) dao().findByAddTime(s.getAddTime()).getState());

        CloudSteps.freshInstall();
        // Confirms the wipe removed the schedule, so the pull is what brings it back.
        assertFalse(listed(begin));
        pullOnFreshInstall(begin, TITLE);
    }

    static TermDao terms() { return DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class); }

    static boolean termListed(String title) {
        for (TermTable t : terms().getAvailableTerms()) if (title.equals(t.getTitle())) return true;
        return false;
    }

    /** A fresh install that made its own timetable before signing in keeps the timetable it pulls (two pinned terms after the merge). */
    @Test
    public void pulledTermStaysBesideTheLocalOne() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        TermTable synced = new TermTable();
        synced.setTitle("Autumn term");
        // This term is created and pushed while signed in on the first install.
        terms().insertTerm(synced);
        push();

        CloudSteps.freshInstall();
        // This term is made on the fresh install before signing in, so it exists locally before
        // the pull merges.
        TermTable local = new TermTable();
        local.setTitle("My timetable");
        terms().insertTerm(local);
        assertTrue(CloudSteps.login());
        CloudSteps.runSync(DataSyncService.PULL_SCHEDULE);
        // A probe row with only the synced term's add time set, so the query matches the pulled
        // term.
        TermTable row = new TermTable();
        row.setAddTime(synced.getAddTime());
        for (int i = 0; i < 200 && terms().query(row).isEmpty(); i++) Thread.sleep(50);
        // A fixed half-second pause after the pulled term first appears, and before both titles
        // are checked.
        Thread.sleep(500);
        assertTrue(termListed("Autumn term"));
        assertTrue(termListed("My timetable"));
    }

    /** A second device renames, in the editor, a pulled all-day schedule without reminder; its push goes through and the first device pulls the new title. */
    @Test
    public void secondDeviceEditOfAScheduleWithoutReminderReachesTheFirst() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        // The all-day schedule spans from day start to 86,340,000 ms later, which is 23 hours 59
        // minutes.
        long day = dao().getDayStartTime(System.currentTimeMillis());
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Pay electricity bill");
        s.setBeginTime(day);
        s.setEndTime(day + 86340000L);
        s.setAllDay(1);
        dao().saveSchedule(s, null, null);
        push();

        pullOnFreshInstall(day, "Pay electricity bill");
        // A plain host activity from which the editor is launched for the pulled row.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, dao().findByAddTime(s.getAddTime()));
        Activity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Pay electricity bill before Friday");
        // Saves the new title through the editor; settle runs before the push.
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();
        push();

        // Another fresh install, now playing the first device, must list the renamed title.
        pullOnFreshInstall(day, "Pay electricity bill before Friday");
        // After the round trip, the stored remind-type string equals the literal the editor uses
        // when there is no reminder.
        assertEquals("无", dao().findByAddTime(s.getAddTime()).getRemindTypeString());
    }
}
