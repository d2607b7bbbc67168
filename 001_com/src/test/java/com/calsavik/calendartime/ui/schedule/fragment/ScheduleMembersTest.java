/*
 * Drives three member screens through Robolectric. Each test writes the parent project or to-do
 * and its member rows through the app's DAOs, opens the page, taps through the UI, and checks what
 * the lists show or what the database keeps. The first two tests use the tag manager page reached
 * through ManageTagsDeleteTest and find the detail dialog by the fragment tag "tagDetailDialog".
 * The third goes through the to-do list's invite action. Member rows point at their parent by the
 * parent's addTime as text, so the keys "555" and "6161" must match the values set on the parent
 * models.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Members of shared work: a shared project's people (tag management -> project detail), a shared to-do's people (to-do list -> invite). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMembersTest {
    @After
    public void tearDown() {
        // Signing out keeps a user signed in by one test from carrying into the next; the second
        // test here never signs in itself.
        UserManager.logout();
        // A tap's click guard outlives the test; the next test's page would open within its window.
        com.calsavik.calendartime.utils.LoadingHelper.reset();
    }

    @Test
    public void aSharedProjectShowsItsMembers() throws Exception {
        MeNav.signIn("u1", "Ann");
        // The project is saved as shared and with the root creator role, and the test expects both
        // its avatars and its detail's member list from that; its addTime "555" is the key the
        // member rows below use.
        ScheduleTagTypeModel choir = new ScheduleTagTypeModel();
        choir.setAddTime("555");
        choir.setClassName("Choir");
        choir.setShared("1");
        choir.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
        ManageTagsDeleteTest.tags().saveOrUpdate(choir, false);
        TagAssociatedPersonnelDao members = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
        // Ann (u1, the signed-in user) is stored with the root creator role and Lily with no role,
        // so the detail is expected to list Ann first and mark her as creator.
        members.insertPerson(new TagAssociatedPersonnelModel(null, null, null, null, "555", "u1", "Ann", null, ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
        members.insertPerson(new TagAssociatedPersonnelModel(null, null, null, null, "555", "u2", "Lily", null, null));

        ContainerActivity page = ManageTagsDeleteTest.openManager();
        View row = ManageTagsDeleteTest.row(page.getWindow().getDecorView(), "Choir");
        assertNotNull(row);
        ViewGroup avatars = row.findViewById(R.id.sharedPersonLayout);
        // Two avatars, one per member row inserted above; the check is passed to waitFor as a
        // lambda so it is rechecked rather than read once.
        assertTrue(MeNav.waitFor(() -> avatars.getChildCount() == 2));

        View item = row.findViewById(R.id.item_menu);
        // Cleared just before the tap so an earlier page start in this same test cannot make the
        // guard swallow it.
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        long t = SystemClock.uptimeMillis();
        // A down and an up event at (5, 5), 50 ms apart, make a tap through the view's touch
        // handling instead of calling its click listener directly.
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        MeNav.idle();
        // The detail is a dialog fragment found by its tag; null here means the tap did not open
        // it.
        TagDetailFragment detail = (TagDetailFragment) page.getSupportFragmentManager().findFragmentByTag("tagDetailDialog");
        assertNotNull(detail);
        RecyclerView people = detail.requireView().findViewById(R.id.sharedPerson);
        // The list's current text is the failure message; laidOut is applied inside the lambda so
        // each recheck reads freshly laid-out rows.
        assertTrue(MeNav.texts(people), MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(people)).contains("Lily")));
        assertTrue(MeNav.waitFor(() -> MeNav.texts(people).contains(page.getString(R.string.created_by))));
        // startsWith checks order: the root creator Ann must be the first row, ahead of Lily.
        assertTrue(MeNav.texts(people).startsWith("Ann"));
    }

    /** Turned while a project's detail is open, the detail the system makes again still shows the project's name. */
    @Test
    public void aProjectDetailStillShowsItsNameAfterTurning() throws Exception {
        // No sign-in here: the project is a plain, unshared tag, and only its name is checked
        // after the activity is rebuilt.
        ScheduleTagTypeModel band = new ScheduleTagTypeModel();
        band.setAddTime("556");
        band.setClassName("Band");
        ManageTagsDeleteTest.tags().saveOrUpdate(band, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, ManagerTagFragment.class, null);
        // The page is built from the intent the host started, as an ActivityController, because
        // recreate() needs the controller; openManager only hands back the activity.
        ActivityController<ContainerActivity> page = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup();
        assertTrue(MeNav.waitFor(() -> ManageTagsDeleteTest.row(page.get().getWindow().getDecorView(), "Band") != null));
        View item = ManageTagsDeleteTest.row(page.get().getWindow().getDecorView(), "Band").findViewById(R.id.item_menu);
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        MeNav.idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("tagDetailDialog"));

        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // fragment instance from before is gone.
        page.recreate();
        MeNav.idle();
        // The detail is looked up again in the new activity's fragment manager; a reference kept
        // from before would point at the destroyed instance.
        TagDetailFragment detail = (TagDetailFragment) page.get().getSupportFragmentManager().findFragmentByTag("tagDetailDialog");
        assertTrue(detail.getDialog().isShowing());
        assertEquals("Band", ((TextView) detail.requireView().findViewById(R.id.tagName)).getText().toString());
    }

    /** The to-do's creator opens its members from the row's invite action and takes a member off the to-do. */
    @Test
    public void theCreatorRemovesAMemberOfAToDo() throws Exception {
        MeNav.signIn("u1", "Ann");
        MeNav.online();
        UncomingScheduleModel todo = new UncomingScheduleModel();
        // addTime 6161 identifies the to-do; the member rows below use the same number as the text
        // "6161".
        todo.setAddTime(6161L);
        todo.setListingContent("Pack for trip");
        todo.setBeginTime(System.currentTimeMillis());
        // Ends one hour after it begins: 3,600,000 ms.
        todo.setEndTime(System.currentTimeMillis() + 3600_000L);
        // A positive return from saveSchedule is required before any UI step runs.
        assertTrue(DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class).saveSchedule(todo, null, null, "", false) > 0);
        SchedulePersonnelDao persons = DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class);
        // Ann is stored with the creator role, and the remove button on Lily's row is expected
        // only because of that.
        persons.savePerson(new SchedulePersonnelModel(null, null, null, null, "6161", "u1", "Ann", null, null, ScheduleTagTypeDao.TagRole.CREATE.getValue()));
        persons.savePerson(new SchedulePersonnelModel(null, null, null, null, "6161", "u2", "Lily", null, null, null));

        ContainerActivity list = MeNav.open(UncomingScheduleListFragment.class, null);
        assertTrue(MeNav.texts(list.getWindow().getDecorView()), MeNav.waitFor(() -> ManageTagsDeleteTest.row(MeNav.laidOut(list.getWindow().getDecorView()), "Pack for trip") != null));
        ManageTagsDeleteTest.row(list.getWindow().getDecorView(), "Pack for trip").findViewById(R.id.tv_label_item_invite).performClick();
        // The wait needs both a dialog and its member list, so an unrelated newest dialog does not
        // pass.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mScheduleAssistView) != null));
        Dialog members = ShadowDialog.getLatestDialog();
        RecyclerView people = members.findViewById(R.id.mScheduleAssistView);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(people)).contains("Lily")));
        // The count line is the text_num_person format filled with 2, the two members saved above.
        assertEquals(list.getString(R.string.text_num_person, 2), ((TextView) members.findViewById(R.id.mPersonsNumber)).getText().toString());

        View lily = ManageTagsDeleteTest.row(people, "Lily");
        // The remove button on Lily's row must turn visible, which the test ties to the signed-in
        // user being the creator.
        assertTrue(MeNav.waitFor(() -> lily.findViewById(R.id.mDelCooperationFriend).getVisibility() == View.VISIBLE));
        lily.findViewById(R.id.mDelCooperationFriend).performClick();
        // Removal asks for confirmation, and the positive button of the newest alert gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The database is checked first: no member row for "6161" may still carry Lily's user ID
        // u2; then the shown list must drop her.
        assertTrue(MeNav.waitFor(() -> persons.getPersonsByScheduleAddTime("6161").stream().noneMatch(p -> "u2".equals(p.getUserID()))));
        assertTrue(MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(people)).contains("Lily")));
    }
}
