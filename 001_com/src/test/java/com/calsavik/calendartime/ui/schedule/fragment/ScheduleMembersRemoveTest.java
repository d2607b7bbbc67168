package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A shared project's members taken off one after the other (tag management -> project detail); its own class, as the members' tables outlive a test in one JVM. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMembersRemoveTest {
    @After
    public void tearDown() { UserManager.logout(); }

    /** The project's owner takes two members off one after the other; the list then shows the member left. */
    @Test
    public void theOwnerRemovesTwoMembersOfAProjectInARow() throws Exception {
        // A tapping user's screen is in touch mode, where the rows' remove buttons take no focus
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MeNav.signIn("u1", "Ann");
        MeNav.online();
        ScheduleTagTypeModel choir = new ScheduleTagTypeModel();
        choir.setAddTime("556");
        choir.setClassName("Choir");
        choir.setShared("1");
        choir.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
        ManageTagsDeleteTest.tags().saveOrUpdate(choir, false);
        TagAssociatedPersonnelDao members = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
        members.insertPerson(new TagAssociatedPersonnelModel(null, null, null, null, "556", "u1", "Ann", null, ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
        for (String name : new String[] {"Lily", "Tom", "Sue"})
            members.insertPerson(new TagAssociatedPersonnelModel(null, null, null, null, "556", "u_" + name, name, null, ScheduleTagTypeDao.TagRole.JOIN.getValue()));

        ContainerActivity page = ManageTagsDeleteTest.openManager();
        View item = ManageTagsDeleteTest.row(page.getWindow().getDecorView(), "Choir").findViewById(R.id.item_menu);
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        MeNav.idle();
        TagDetailFragment detail = (TagDetailFragment) page.getSupportFragmentManager().findFragmentByTag("tagDetailDialog");
        RecyclerView people = detail.requireView().findViewById(R.id.sharedPerson);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(people)).contains("Sue") && MeNav.texts(people).contains(page.getString(R.string.created_by))));
        people.setItemAnimator(null); // removed rows leave at once
        people.getAdapter().notifyDataSetChanged(); // the owner row has set owner mode; rows bound before it show their remove buttons now
        for (String name : new String[] {"Lily", "Tom"}) {
            View row = ManageTagsDeleteTest.row(MeNav.laidOut(people), name);
            assertTrue(name, MeNav.waitFor(() -> row.findViewById(R.id.mDelCooperationFriend).getVisibility() == View.VISIBLE));
            row.findViewById(R.id.mDelCooperationFriend).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(name, MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(people)).contains(name)));
        }
        assertTrue(MeNav.texts(MeNav.laidOut(people)).contains("Sue"));
    }
}
