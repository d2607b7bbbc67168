/*
 * Drives the focus item picker dialog, found by its PomodoroListDialog tag, in two tests. The
 * first stores an item and taps its start icon so the timer title reads Reading. It then reopens
 * the picker, deletes the first row, and checks by add time that the item has left the stored
 * list. The second test opens the picker, recreates the activity as turning the phone does, and
 * checks that the dialog fragment comes back with a view and a showing dialog.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The focus picker lists the user's items; tapping one puts it on the timer, its delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class FocusItemListTest {
    /**
     * Taps the list button, settles, and returns the picker's first row. The list is measured and
     * laid out in a 1000×2000 box because a RecyclerView adds no child views before layout. Each
     * call opens the picker again, so the row read reflects the list at that moment.
     */
    private View row(MainActivity main) throws Exception {
        main.findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        RecyclerView list = picker.requireView().findViewById(R.id.mRvContent);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void picksAndDeletesAnItem() throws Exception {
        PomodoroModel m = new PomodoroModel();
        m.setTitle("Reading");
        m.setMaxValue(30L);
        m.setUnitValue("5000");
        m.setType(0);
        m.setTomatoType(1000);
        // createPomodoro returns the add time, which is kept to find exactly this item after the
        // delete.
        long addTime = DbHelper.getPomodoroDao().createPomodoro(m, System.currentTimeMillis());
        MainActivity main = FocusKit.openFocusTab();
        row(main).findViewById(R.id.iv_start).performClick();
        // A 50 ms wall-clock pause, then one second of main-loop tasks, let the pick reach the
        // timer before its title is read.
        Thread.sleep(50);
        FocusKit.advance(1000);
        FocusKit.settle();
        assertEquals("Reading", ((TextView) main.findViewById(R.id.pomodoro_title)).getText().toString());

        row(main).findViewById(R.id.item_delete).performClick();
        FocusKit.settle();
        // Matching on add time rather than title singles out this item, whatever else the stored
        // list holds.
        assertTrue(DbHelper.getPomodoroDao().queryFiltered(false, true, true).stream().noneMatch(p -> p.getAddTime() == addTime));
    }

    /** The picker, open while the phone is turned, shows again on the recreated screen. */
    @Test
    public void pickerShowsAgainAfterTurningThePhone() throws Exception {
        // Writes the same agreement flag and tab settings as FocusKit.openFocusTab, but keeps the
        // ActivityController so that the activity can be recreated later.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"日程\",\"open\":1},{\"typeStr\":\"番茄钟\",\"open\":1}]");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        FocusKit.settle();
        ((TabLayout) home.get().findViewById(R.id.mMainTabLayout)).getTabAt(1).select();
        FocusKit.settle();
        home.get().findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();

        // recreate destroys and rebuilds the activity as a configuration change does. The fragment
        // manager must restore the dialog fragment under the same tag.
        home.recreate();
        FocusKit.settle();
        DialogFragment picker = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        assertNotNull(picker.getView());
        // A restored fragment with a view is not enough on its own; its dialog must also be
        // showing again.
        assertTrue(picker.getDialog().isShowing());
    }
}
