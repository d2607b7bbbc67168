/*
 * Stores a birthday named Grandma through BirthdayCreateTest.create, then opens MoreAppFragment in
 * a ContainerActivity and taps its birthday entry. The list activity that follows must show a
 * laid-out row holding the name and the days-left label. The screen is then handed to
 * StartApp.save as birthday-list.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.fragment.BirthdayCreateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** More apps > birthdays, with a birthday saved: the list shows its row (name, next date, days left). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BirthdayListTest {
    @Test
    public void aSavedBirthdayShowsAsARow() throws Exception {
        BirthdayCreateTest.create("Grandma");
        ContainerActivity apps = NoteSteps.open(MoreAppFragment.class, null);
        apps.findViewById(R.id.birthdayLayout).performClick();
        ShadowLooper.idleMainLooper();
        // NoteSteps.next gives the activity the tap started, which hosts the birthday list.
        ContainerActivity list = NoteSteps.next(apps);
        ViewGroup rows = list.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> MeNav.texts(rows).contains("Grandma"));
        // Only one birthday is stored, so the first child is taken as its row.
        View row = rows.getChildAt(0);
        // A positive height shows the row was measured and laid out, not only bound.
        assertTrue(row.getHeight() > 0);
        assertTrue(MeNav.texts(row).contains(list.getString(R.string.text_birthday_days_left)));
        StartApp.save(list.getWindow().getDecorView(), "birthday-list");
    }
}
