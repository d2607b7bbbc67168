/*
 * Tests the invite offer that follows creating a tag from the schedule editor. newTagInvite opens
 * a new-schedule editor, creates a tag through its tag sheet and waits for the tag invite dialog.
 * toInvite taps that dialog's invite button and waits for the friend-invite sheet. The first test
 * checks that the dialog names the tag and gives way to the sheet. The second stores a friend,
 * goes online, signs in through CloudSteps, taps the friend and checks the tag's member rows.
 * tearDown sets the cloud offline and logs out so neither state reaches the next test.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.widget.ScheduleTagInviteSharedDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A tag created from the editor's tag sheet offers to invite friends to it; "to invite" opens the tag's friend-invite sheet. */
@RunWith(RobolectricTestRunner.class)
public class EditorTagInviteTest {
    @After
    public void tearDown() { CloudSteps.offline(); UserManager.logout(); }

    @Test
    public void aNewTagOffersTheInviteDialog() throws Exception {
        Dialog invite = newTagInvite("Gym");
        assertTrue(invite.isShowing());
        assertEquals("Gym", ((TextView) invite.findViewById(R.id.tagName)).getText().toString());

        // Opening the friend sheet also closes the invite dialog, which the next line checks.
        assertNotNull(toInvite(invite).findViewById(R.id.mFriendRecView));
        assertTrue(!invite.isShowing());
    }

    /** Signed in with a friend stored: tapping the friend in the tag's invite sheet adds them to the tag and takes the row off the list. */
    @Test
    public void aPickedFriendJoinsTheNewTag() throws Exception {
        FriendModel lily = new FriendModel();
        lily.setAddTime("f1"); lily.setUserID("u2"); lily.setNickName("Lily"); lily.setDeleteState(0); lily.setState(1);
        List<FriendModel> pulled = new ArrayList<>();
        pulled.add(lily);
        DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class).syncFriends(pulled, "");

        // The sheet is opened before going online and signing in, so only the friend tap runs with
        // a session.
        Dialog sheet = toInvite(newTagInvite("Swim"));
        CloudSteps.online();
        // login reports whether sign-in worked, and the test stops here if it did not.
        assertTrue(CloudSteps.login());
        RecyclerView list = sheet.findViewById(R.id.mFriendRecView);
        // The list is laid out before its texts are read, since a RecyclerView has row children
        // only after layout.
        MeNav.laidOut(list);
        assertTrue(MeNav.texts(list).contains("Lily"));
        // The first child is tapped; it is the stored friend because that friend is the only one.
        list.getChildAt(0).findViewById(R.id.mLlInviteCooperation).performClick();

        TagAssociatedPersonnelDao members = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
        // The tag is looked up by name to get its add time, and the member rows under that add
        // time must include user id u2.
        assertTrue(MeNav.waitFor(() -> members.getByTag(DaoProvider.getScheduleTagTypeDao().findByClassName("Swim").get(0).getAddTime())
                .stream().anyMatch(m -> "u2".equals(m.getUserID()))));
        // The friend leaves the sheet once invited, so the adapter count drops to zero.
        assertTrue(MeNav.waitFor(() -> list.getAdapter().getItemCount() == 0));
    }

    /** Editor -> tag sheet -> "new tag" named `tagName`, confirmed: the tag's invite dialog. */
    private static Dialog newTagInvite(String tagName) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.tagName).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_status_more).performClick();
        EditorSteps.settle();
        Dialog tagEditor = ShadowDialog.getLatestDialog();
        ((EditText) tagEditor.findViewById(R.id.et_schedule_status_title)).setText(tagName);
        tagEditor.findViewById(R.id.dialog_bottom_confirm).performClick();
        // The latest dialog is polled until it is a ScheduleTagInviteSharedDialog, since
        // confirming may show it only after other work runs.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScheduleTagInviteSharedDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** "To invite" in the tag's invite dialog: the friend-invite sheet. */
    private static Dialog toInvite(Dialog invite) {
        invite.findViewById(R.id.toInvite).performClick();
        // The latest dialog is polled until it holds the friend list, and that dialog is the sheet
        // returned.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mFriendRecView) != null));
        return ShadowDialog.getLatestDialog();
    }
}
