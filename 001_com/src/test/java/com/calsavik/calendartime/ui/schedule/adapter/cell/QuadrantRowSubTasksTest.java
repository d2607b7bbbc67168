/*
 * Builds two sub-task models and opens the board with a parent schedule that carries them. It
 * finds the parent's row in urgent1Layout and taps its arrow twice. The first tap must show the
 * sub-task list with both texts, and the second must hide it.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;
import com.calsavik.calendartime.ui.schedule.fragment.QuadrantBoardTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** A row with sub-tasks: the arrow unfolds the sub-task list and folds it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class QuadrantRowSubTasksTest {

    @Test
    public void theArrowShowsTheSubTasks() throws Exception {
        // Each child gets a distinct add time, its content and delete state 0. Only the content is
        // checked later.
        ScheduleChildModel a = new ScheduleChildModel();
        a.setAddTime("5001");
        a.setListingContent("Buy paint");
        a.setDeleteState(0);
        ScheduleChildModel b = new ScheduleChildModel();
        b.setAddTime("5002");
        b.setListingContent("Tape the walls");
        b.setDeleteState(0);
        ScheduleMainFragment home = QuadrantBoardTest.openBoard("Paint room", 4003, Arrays.asList(a, b));
        View row = ManageTagsDeleteTest.row(home.requireView().findViewById(R.id.urgent1Layout), "Paint room");
        // The list view is taken once before any tap, and that same view is checked after both
        // taps.
        View subs = row.findViewById(R.id.rv_view);
        row.findViewById(R.id.iv_open_sub).performClick();
        // The first tap is followed by 100 ms of looper time before the shown check. The second is
        // checked without idling, so hiding must take effect at once.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(subs.isShown());
        assertTrue(ManageTagsDeleteTest.holds(subs, "Buy paint"));
        assertTrue(ManageTagsDeleteTest.holds(subs, "Tape the walls"));
        row.findViewById(R.id.iv_open_sub).performClick();
        assertFalse(subs.isShown());
    }
}
