/*
 * Opens the list-template screen the way the app does and checks that adding a template stores its
 * items. A plain host activity records the start intent, and that intent builds a
 * ContainerActivity. The test taps the "Weekly review" card and follows the next started intent
 * into the detail page. It waits until that page's three rows are laid out, then taps the right
 * guide button. Last, it polls storage until three to-dos exist under one class name and the
 * template's tag exists. waitFor and findText are public static helpers that other tests share.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** List templates: pick a template, keep its items selected and add them; a project and its to-dos are stored. */
@RunWith(RobolectricTestRunner.class)
public class ListTemplateAddTest {

    /**
     * The boolean returned by MeNav.waitFor is ignored here, so a timeout does not fail inside
     * this method. The caller's next lookup or assertion reports it instead.
     */
    public static View waitFor(Activity a, String text) throws Exception {
        MeNav.waitFor(() -> ManageTagsDeleteTest.holds(a.getWindow().getDecorView(), text));
        return a.getWindow().getDecorView();
    }

    @Test
    public void addingATemplateStoresItsToDos() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startFragment only records an intent on the host; the next line takes that intent and
        // builds the real ContainerActivity from it.
        ContainerActivity.Companion.startFragment(host, ListTemplateFragment.class, null);
        ContainerActivity list = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // findText returns the TextView itself, so the click on the next line goes to its parent,
        // the card.
        View card = findText(waitFor(list, "Weekly review"), "Weekly review");
        assertNotNull(card);
        LoadingHelper.reset();   // opening the list counted as a tap for the app's 500 ms double-tap guard
        ((View) card.getParent()).performClick();
        // The card click starts the detail page through a new intent on the list activity, not
        // inside the same activity.
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, detail).setup().get();
        // The text of the third item, with its "3、" prefix, appearing shows that the whole item
        // list is drawn.
        waitFor(page, "3、Plan next week's top three tasks");
        assertTrue(page.getCurrentFragment() instanceof ListTemplateDetailFragment);
        android.view.ViewGroup rows = page.findViewById(R.id.radio_group);   // the three rows one under another, each as wide as the page
        // Three conditions must hold: the rows are full width, each row sits lower than the one
        // before, and there are exactly three children.
        assertTrue(MeNav.waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(2).getWidth() == rows.getWidth()
                && rows.getChildAt(2).getTop() > rows.getChildAt(1).getTop() && rows.getChildAt(1).getTop() > rows.getChildAt(0).getTop()));
        // The right guide button is tapped with all three items still selected.
        page.findViewById(R.id.mRightGuide).performClick();

        UncomingScheduleDao dao = DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
        // The to-dos are looked up by the class-name string exactly as written; three rows means
        // one per template item.
        assertTrue(MeNav.waitFor(() -> dao.getSchedulesByClassName("1700000000001").size() == 3));
        assertTrue(ManageTagsDeleteTest.hasTag("Weekly review"));
    }

    /**
     * Searches depth first: a view is checked before its children, and children in index order.
     * Returns the first TextView whose text equals the given text, or null. contentEquals accepts
     * any CharSequence, so styled (Spanned) text also matches.
     */
    public static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View r = findText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
