/*
 * Seeds a "Work" tag through the ScheduleTagTypeDao and opens the tag manager. It clicks that
 * row's delete icon and confirms the latest alert dialog. It then checks the tag is gone from
 * storage, and from the list once the main looper has run. The class also holds static helpers
 * shared across this package's tests. holds searches any view tree for a TextView with the exact
 * text. row narrows that to a direct child of a RecyclerView. openManager opens the manager screen
 * and waits until its list is drawn.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Tag management: a project's delete button, once confirmed, removes the tag from the list and the database. */
@RunWith(RobolectricTestRunner.class)
public class ManageTagsDeleteTest {

    /**
     * A new DAO handle is fetched from the DatabaseManager singleton on each call.
     */
    public static ScheduleTagTypeDao tags() {
        return DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
    }

    /**
     * Scans every tag and compares class names with a case-sensitive equals. name must not be
     * null, but tags whose class name is null are simply skipped.
     */
    public static boolean hasTag(String name) {
        for (ScheduleTagTypeModel t : tags().allTags()) if (name.equals(t.getClassName())) return true;
        return false;
    }

    /** The innermost list row that shows text, or null. */
    public static View row(View v, String text) {
        // Recursing into a child before testing it means a row inside a nested RecyclerView wins
        // over the outer row that contains it. A child is returned only when its parent is a
        // RecyclerView, so ordinary layouts never match.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            View r = row(c, text);
            if (r != null) return r;
            if (v instanceof androidx.recyclerview.widget.RecyclerView && holds(c, text)) return c;
        }
        return null;
    }

    public static boolean holds(View v, String text) {
        // Matches a TextView with exactly this text anywhere in the tree, stopping at the first
        // hit. Returns false for an empty ViewGroup or a non-text leaf.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    public static ContainerActivity openManager() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As elsewhere, the fragment start only records an intent on the host, and the next line
        // builds the ContainerActivity from it.
        ContainerActivity.Companion.startFragment(host, ManagerTagFragment.class, null);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The "create new project" row being present shows that the manager's list has been drawn.
        assertTrue(MeNav.waitFor(() -> row(page.getWindow().getDecorView(), page.getString(R.string.text_create_new_project)) != null));
        assertTrue(page.getCurrentFragment() instanceof ManagerTagFragment);
        return page;
    }

    @Test
    public void deletingAProjectRemovesIt() throws Exception {
        ScheduleTagTypeModel work = new ScheduleTagTypeModel();
        work.setAddTime("777");
        work.setClassName("Work");
        tags().saveOrUpdate(work, false);
        ContainerActivity page = openManager();

        View row = row(page.getWindow().getDecorView(), "Work");
        assertNotNull(row);
        row.findViewById(R.id.iv_delete).performClick();
        // This assumes the delete icon's confirmation is the most recently shown AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Storage is checked first. Then the main looper runs for one second of shadow time, so
        // list updates posted to the UI thread are applied before the view tree is searched again.
        assertTrue(MeNav.waitFor(() -> !hasTag("Work")));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(row(page.getWindow().getDecorView(), "Work") == null);
    }
}
