/*
 * Tests the schedule editor's member controls in three cases: choosing a principal on a shared
 * schedule, inviting a friend into a saved schedule from the join row, and saving a new schedule
 * with a picked friend. Each test stores its data through the DAOs, signs in through MeNav and
 * opens the editor, either from the all-schedules list or from the create route. It then works the
 * dialogs that ShadowDialog reports as the latest one. Results are polled with MeNav.waitFor and
 * checked in the schedule, person and friend tables. tearDown logs out after every test so a
 * signed-in user never carries into the next one.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The editor's member area, on a saved schedule (Me tab -> all schedules -> its row) or a new one (zjzy://ui/create_schedule). */
@RunWith(RobolectricTestRunner.class)
public class EditorMembersTest {
    @After
    public void tearDown() { UserManager.logout(); }

    /** A schedule Ann shares with Lily (tb_schedule_person): its principal row lists both; picking Lily makes her the schedule's executor. */
    @Test
    public void aMemberBecomesThePrincipal() throws Exception {
        MeNav.signIn("u1", "Ann");
        // saveSchedule returns the schedule's add time, and the person rows are tied to the
        // schedule through that value as a string.
        long addTime = ScheduleRowActionsTest.saveSchedule("Team lunch", "");
        // The creator row carries the CREATE role value, while the second person's role is left
        // null. With two people stored, the principal row is expected to show.
        persons().savePerson(new SchedulePersonnelModel(null, null, null, null, String.valueOf(addTime), "u1", "Ann", null, null, ScheduleTagTypeDao.TagRole.CREATE.getValue()));
        persons().savePerson(new SchedulePersonnelModel(null, null, null, null, String.valueOf(addTime), "u2", "Lily", null, null, null));
        ContainerActivity editor = openEditor("Team lunch");

        View principal = editor.findViewById(R.id.ll_schedule_principal);
        // The row's visibility is polled because it is expected to turn visible only once the
        // editor has read the people.
        assertTrue(MeNav.waitFor(() -> principal.getVisibility() == View.VISIBLE));
        principal.performClick();
        // The latest dialog is checked for the principal list rather than assumed, since
        // ShadowDialog.getLatestDialog is null until some dialog shows.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mPrincipalRecView) != null));
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.mPrincipalRecView);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(people)).contains("Lily")));
        // The row holding the friend's name is found by its text, and its select area is tapped.
        ManageTagsDeleteTest.row(people, "Lily").findViewById(R.id.ll_select_principal).performClick();

        assertTrue(MeNav.waitFor(() -> "Lily".equals(((TextView) editor.findViewById(R.id.principalName)).getText().toString())));
        // The executor id is the chosen person's user id, u2, not their display name.
        assertEquals("u2", DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).findByAddTime(addTime).getExecutorId());
    }

    /** An unshared schedule has no principal row; its join row's member sheet invites a friend, who joins the schedule's people and leaves the friend list. */
    @Test
    public void theJoinRowInvitesAFriend() throws Exception {
        saveFriend();
        MeNav.signIn("u1", "Ann");
        // The cloud is set online before the editor opens, unlike in the first test.
        MeNav.online();
        long addTime = ScheduleRowActionsTest.saveSchedule("Book club", "");
        ContainerActivity editor = openEditor("Book club");
        View principal = editor.findViewById(R.id.ll_schedule_principal);
        // With no person rows stored, the principal row is GONE.
        assertEquals(View.GONE, principal.getVisibility());

        editor.findViewById(R.id.joinView).performClick();
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mRlInviteFriend) != null));
        // The member dialog's invite row opens a second sheet that holds the friend list.
        ShadowDialog.getLatestDialog().findViewById(R.id.mRlInviteFriend).performClick();
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mFriendRecView) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView friends = sheet.findViewById(R.id.mFriendRecView);
        assertTrue(MeNav.texts(MeNav.laidOut(friends)).contains("Lily"));
        ManageTagsDeleteTest.row(friends, "Lily").findViewById(R.id.mLlInviteCooperation).performClick();

        // Success means the friend's user id appears among the person rows keyed by the schedule's
        // add time as text.
        assertTrue(MeNav.waitFor(() -> persons().getPersonsByScheduleAddTime(String.valueOf(addTime)).stream().anyMatch(p -> "u2".equals(p.getUserID()))));
        // The invited friend is taken off the sheet, so the adapter count drops to zero.
        assertTrue(MeNav.waitFor(() -> friends.getAdapter().getItemCount() == 0));
    }

    /** A new schedule: the join row's invite sheet takes a friend; saving stores Ann (creator) and Lily as the schedule's people. */
    @Test
    public void aNewScheduleIsSavedWithTheFriendsPicked() throws Exception {
        saveFriend();
        MeNav.signIn("u1", "Ann");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing with null parameters opens the editor on a new schedule.
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Picnic");

        editor.findViewById(R.id.joinView).performClick();
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.closeCooperationDialog) != null));
        Dialog invite = ShadowDialog.getLatestDialog();
        invite.findViewById(R.id.mRlInviteFriend).performClick();
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mFriendRecView) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView friends = sheet.findViewById(R.id.mFriendRecView);
        ManageTagsDeleteTest.row(MeNav.laidOut(friends), "Lily").findViewById(R.id.mLlInviteCooperation).performClick();
        // The count text must equal the string resource formatted with 2: the creator plus the one
        // invited friend.
        assertTrue(MeNav.waitFor(() -> ((TextView) invite.findViewById(R.id.mPersonsNumber)).getText().toString().equals(editor.getString(R.string.text_cur_share_person, 2))));
        assertEquals(0, friends.getAdapter().getItemCount());
        // The friend sheet is closed before the member dialog beneath it, the reverse of the order
        // they opened in.
        sheet.findViewById(R.id.closeInviteDialog).performClick();
        invite.findViewById(R.id.closeCooperationDialog).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();

        ScheduleDao schedules = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // The query waits for the editor to finish, which marks that the save has run.
        assertTrue(MeNav.waitFor(() -> editor.isFinishing()));
        // The new schedule is found by its title, which is stored as listing content;
        // findFirst().get() throws if nothing matches.
        ScheduleModel picnic = schedules.query(new ScheduleModel()).stream().filter(m -> "Picnic".equals(m.getListingContent())).findFirst().get();
        List<SchedulePersonnelModel> people = persons().getPersonsByScheduleAddTime(String.valueOf(picnic.getAddTime()));
        assertEquals(2, people.size());
        // The friend is stored with the JOIN role and the signed-in user with CREATE, making two
        // rows in all.
        assertTrue(people.stream().anyMatch(p -> "u2".equals(p.getUserID()) && ScheduleTagTypeDao.TagRole.JOIN.getValue().equals(p.getRole())));
        assertTrue(people.stream().anyMatch(p -> "u1".equals(p.getUserID()) && ScheduleTagTypeDao.TagRole.CREATE.getValue().equals(p.getRole())));
    }

    /**
     * Fetches the schedule-person DAO from DatabaseManager on every call.
     */
    private static SchedulePersonnelDao persons() {
        return DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class);
    }

    /**
     * Stores one friend, with user id u2 and the nickname the friend sheets are searched for, by
     * passing a one-item list to FriendDao.syncFriends.
     */
    private static void saveFriend() {
        FriendModel lily = new FriendModel();
        lily.setAddTime("f1"); lily.setUserID("u2"); lily.setNickName("Lily"); lily.setDeleteState(0); lily.setState(1);
        List<FriendModel> pulled = new ArrayList<>();
        pulled.add(lily);
        DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class).syncFriends(pulled, "");
    }

    /** Me tab -> all schedules -> the row showing `title`: the editor on that schedule. */
    private static ContainerActivity openEditor(String title) throws Exception {
        // Finds the row showing the title in the Me tab's full schedule list and taps its ll_view
        // area; the page that tap starts is the editor.
        ContainerActivity list = ScheduleRowActionsTest.openAllSchedules();
        ScheduleRowActionsTest.tap(ScheduleRowActionsTest.row(list, title).findViewById(R.id.ll_view));
        return EditorSteps.open(list);
    }
}
