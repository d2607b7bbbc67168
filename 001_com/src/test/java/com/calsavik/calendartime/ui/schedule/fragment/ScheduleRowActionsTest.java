/*
 * Exercises the action buttons on schedule rows in two lists: the Me tab's all-schedules list and
 * the schedule search results. Each test writes a schedule with saveSchedule, opens the list, and
 * finds the row with row or rowShowing. It then taps through tap and reads the result from the
 * intent the activity started or from the dialog Robolectric reports as latest. saveSchedule,
 * openAllSchedules, row and tap are static and not private. tearDown signs out after each test, so
 * the signed-out invite case does not start with a user.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A row's own actions in the lists a user reaches (Me tab's "all schedules", the schedule search). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRowActionsTest {
    @After
    public void tearDown() { UserManager.logout(); }

    /** All schedules: a tap opens the row's schedule in the editor; the focus action makes the schedule's tomato and opens the timer on it. */
    @Test
    public void aRowOpensItsEditorAndFocusesOnIt() {
        // The returned addTime is the key the editor's arguments and the tomato must both carry.
        long addTime = saveSchedule("Essay draft", "");
        ContainerActivity list = openAllSchedules();
        View row = row(list, "Essay draft");

        tap(row.findViewById(R.id.ll_view));
        // getNextStartedActivity removes the editor intent, so the later peek sees only what the
        // focus tap starts.
        Intent editor = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(EnterScheduleFragment.class.getName(), editor.getStringExtra("fragment_name"));
        // The editor is told which schedule to open by createScheduleTime inside the fragment_args
        // bundle.
        assertEquals(addTime, editor.getBundleExtra("fragment_args").getLong("createScheduleTime"));

        tap(row.findViewById(R.id.tv_label_item_tomato));
        PomodoroDao tomatoes = DatabaseManager.getInstance().getDao(PomodoroDao.class, PomodoroModel.class);
        // peek is used while waiting so the timer intent stays for getNextStartedActivity below.
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null));
        // The tomato is looked up by the schedule's addTime and must exist once the timer page has
        // started.
        PomodoroModel tomato = tomatoes.findByScheduleId(addTime);
        assertNotNull(tomato);
        Intent timer = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment", timer.getStringExtra("fragment_name"));
        // The timer's addTime argument is the tomato's own addTime as text, not the schedule's.
        assertEquals(String.valueOf(tomato.getAddTime()), timer.getBundleExtra("fragment_args").getString("addTime"));
    }

    /** All schedules, signed in: the invite action opens the schedule's member sheet, whose "invite friends" lists the user's friends. */
    @Test
    public void aSignedInUserInvitesFriendsFromARow() {
        FriendModel lily = new FriendModel();
        lily.setAddTime("f1"); lily.setUserID("u2"); lily.setNickName("Lily"); lily.setDeleteState(0); lily.setState(1);
        List<FriendModel> pulled = new ArrayList<>();
        pulled.add(lily);
        // Lily is stored through syncFriends before the user signs in, and the invite sheet's
        // friend list is expected to show her.
        DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class).syncFriends(pulled, "");
        saveSchedule("Team lunch", "");
        MeNav.signIn("u1", "Ann");
        ContainerActivity list = openAllSchedules();

        tap(row(list, "Team lunch").findViewById(R.id.tv_label_item_invite));
        // The member sheet is recognised by its invite-friends row.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mRlInviteFriend) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.mRlInviteFriend).performClick();
        // The newest dialog is read again after the click, because the friend list may come up in
        // a dialog other than the member sheet.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mFriendRecView) != null));
        RecyclerView friends = ShadowDialog.getLatestDialog().findViewById(R.id.mFriendRecView);
        assertTrue(MeNav.texts(MeNav.laidOut(friends)).contains("Lily"));
    }

    /** Signed out, the invite action asks the user to sign in first. */
    @Test
    public void inviteAsksASignedOutUserToSignIn() {
        saveSchedule("Team lunch", "");
        ContainerActivity list = openAllSchedules();
        tap(row(list, "Team lunch").findViewById(R.id.tv_label_item_invite));
        // Signed out, the invite tap starts a page rather than opening a dialog; the wait peeks so
        // the intent stays for the check below.
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null));
        assertEquals(com.calsavik.calendartime.ui.mine.LoginFragment.class.getName(),
                Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("fragment_name"));
    }

    /** Search results: a row's share action shares the schedule's title and note as text. */
    @Test
    public void aSearchResultSharesItsScheduleAsText() {
        saveSchedule("Dentist visit", "Bring the X-rays");
        // The search page comes from ScheduleSearchResultTest's helper, with "Dentist" as the
        // query.
        ContainerActivity page = com.calsavik.calendartime.ui.mine.ScheduleSearchResultTest.search("Dentist");
        View list = page.findViewById(R.id.search_recycler);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Dentist visit")));
        View row = rowShowing(list, "Dentist visit");
        tap(row.findViewById(R.id.tv_label_item_share));

        Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Title and note joined by a single newline.
        assertEquals("Dentist visit\nBring the X-rays", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A one-off schedule tomorrow 10:00-11:00, saved as the editor saves it; returns its addTime. */
    static long saveSchedule(String title, String note) {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // Start of today plus 86,400,000 ms is the start of tomorrow; begin and end add 10 and 11
        // hours of 3,600,000 ms.
        long tomorrow = dao.getDayStartTime(System.currentTimeMillis()) + 86_400_000L;
        ScheduleModel m = new ScheduleModel();
        // Adding the title length gives different addTimes to titles of different length saved in
        // the same millisecond; "Team lunch" adds 10.
        m.setAddTime(System.currentTimeMillis() + title.length());
        m.setListingContent(title);
        m.setListingNote(note);
        m.setSystemFlag(1);
        m.setBeginTime(tomorrow + 10 * 3_600_000L);
        m.setEndTime(tomorrow + 11 * 3_600_000L);
        dao.saveSchedule(m, null, null);
        // The return value is the addTime set above, read back from the model.
        return m.getAddTime();
    }

    /** Me tab -> "all schedules". */
    public static ContainerActivity openAllSchedules() {
        // MeNav.tap returns the activity the tap opened; the assertion fails early if it is not
        // the all-schedules list.
        ContainerActivity list = MeNav.tap(MeNav.openMe(), R.id.allScheduleLayout);
        assertTrue(list.getCurrentFragment() instanceof ScheduleListFragment);
        return list;
    }

    /** The laid-out row of the all-schedules list that shows this title. */
    public static View row(Activity list, String title) {
        View rv = list.findViewById(R.id.enter_recycler);
        // Waits until the title is among the laid-out texts, so rowShowing's scan of attached
        // children can find it.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(rv)).contains(title)));
        return rowShowing(rv, title);
    }

    /** Taps a row's view (the app ignores a second page start within its fast-tap interval; a user's taps are apart). */
    static void tap(View v) {
        // Reset before every click, so two taps in one test can both start pages.
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        v.performClick();
    }

    /**
     * Scans only the children the RecyclerView has attached, so a row out of view is not found;
     * the first child whose text contains the title wins, none raises an AssertionError naming the
     * title, and a view that is not a RecyclerView fails the cast.
     */
    private static View rowShowing(View list, String title) {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) if (MeNav.texts(rv.getChildAt(i)).contains(title)) return rv.getChildAt(i);
        throw new AssertionError("no row shows " + title);
    }
}
