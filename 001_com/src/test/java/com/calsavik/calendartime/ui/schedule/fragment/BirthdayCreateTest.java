/*
 * Drives the birthdays page through the UI to add a birthday, then checks it in the database and
 * deletes it from the list. open builds the page from the last intent an activity started, and
 * settle drains the main loop. create chains these steps: list page, add button, editor, name,
 * date-picker confirm and save. Both tests reuse create, and other test classes call its open and
 * settle.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteBirthdayMainFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The birthdays page's add button opens the birthday editor; a name and a picked date are saved as a birthday. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayCreateTest {

    /**
     * Each call consumes one intent recorded by the shadow, so calling it again on the same
     * activity takes the next started page rather than the same one.
     */
    public static ContainerActivity open(Activity from) throws InterruptedException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle();
        return page;
    }

    public static void settle() throws InterruptedException {
        // Twenty rounds of idling, each followed by a 50 ms sleep, take about one second in all.
        // The sleeps give work on other threads time to post back, so the next idle runs it.
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    /** The birthdays page's add button, the editor with [name] and a picked date, saved. */
    public static void create(String name) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, NoteBirthdayMainFragment.class, null);
        ContainerActivity list = open(host);
        list.findViewById(R.id.floatingTarget6).performClick();
        ContainerActivity editor = open(list);

        ((EditText) editor.findViewById(R.id.et_enter_birth_title)).setText(name);
        editor.findViewById(R.id.ll_enter_birth_time).performClick();
        settle();
        // The picker is the latest dialog shown, and its confirm button is found by the view tag
        // "submit" rather than by an id.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        settle();
        editor.findViewById(R.id.mRightGuide).performClick();
        settle();
        // The editor finishing is the sign that the save went through.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNamedBirthdayWithADateIsSaved() throws Exception {
        create("Grandma");
        List<BirthScheduleModel> all = DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class).getActiveBirthSchedules(false);
        // A count of exactly one holds only if no birthday is left in the database from an earlier
        // step.
        assertEquals(1, all.size());
        assertEquals("Grandma", all.get(0).getBirthTitle());
    }

    /** A birthday row's swipe-menu delete takes it off the list at once. */
    @Test
    public void aDeletedBirthdayLeavesTheList() throws Exception {
        create("Uncle Bob");
        ContainerActivity list = MeNav.open(NoteBirthdayMainFragment.class, null);
        ViewGroup rows = list.findViewById(R.id.mRvContent);
        // The saved row may appear only after the list loads, so the check polls until the name
        // shows among the laid-out rows.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(rows)).contains("Uncle Bob")));
        for (int i = 0; i < rows.getChildCount(); i++)
            if (MeNav.texts(rows.getChildAt(i)).contains("Uncle Bob")) rows.getChildAt(i).findViewById(R.id.item_delete).performClick();
        assertTrue(MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(rows)).contains("Uncle Bob")));
    }
}
