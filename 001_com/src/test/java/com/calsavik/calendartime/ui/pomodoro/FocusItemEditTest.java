/*
 * Stores a focus item titled Reading through the DAO, opens the item picker dialog from the focus
 * tab, and taps the first row's edit button. The edit page is built from the intent that tap
 * started. The test waits until the title field holds the loaded item, changes it, and saves with
 * the right guide button. The stored items must then include Writing and no longer include
 * Reading, so the save changed the existing record instead of leaving the old title beside a new
 * one.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A focus item's edit button in the item picker opens its edit page; the changed title is saved. */
@RunWith(RobolectricTestRunner.class)
public class FocusItemEditTest {
    @Test
    public void editedTitleIsSaved() throws Exception {
        PomodoroModel m = new PomodoroModel();
        m.setTitle("Reading");
        m.setMaxValue(30L);
        m.setUnitValue("5000");
        m.setType(0);
        m.setTomatoType(1000);
        m.setLogoNew("target_0_normal_alpha");
        m.setLogoBackground("targetbgcolor_5");
        m.setPriorityType(0);
        m.setRemind(0);
        DbHelper.getPomodoroDao().createPomodoro(m, System.currentTimeMillis());
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();
        // The picker is a DialogFragment found by the PomodoroListDialog tag it is shown under.
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        RecyclerView list = picker.requireView().findViewById(R.id.mRvContent);
        // A RecyclerView creates no child rows until it is measured and laid out, so it is given a
        // 1000×2000 box before getChildAt(0) is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.item_edit).performClick();
        ContainerActivity page = FocusKit.nextPage(main);
        EditText title = page.findViewById(R.id.et_title);
        // The loop stops as soon as the field holds any text, or after 50 settles.
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) FocusKit.settle(); // the item loads in the background
        assertEquals("Reading", title.getText().toString());
        title.setText("Writing");
        // The right guide button saves the item, and the page finishes afterwards. Up to 50
        // settles wait for that before the database is read.
        page.findViewById(R.id.mRightGuide).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) FocusKit.settle();
        assertTrue(DbHelper.getPomodoroDao().queryFiltered(false, true, true).stream().anyMatch(p -> "Writing".equals(p.getTitle())));
        // Checking that Reading is gone separates an update of the stored item from a second item
        // added beside it.
        assertTrue(DbHelper.getPomodoroDao().queryFiltered(false, true, true).stream().noneMatch(p -> "Reading".equals(p.getTitle())));
    }
}
