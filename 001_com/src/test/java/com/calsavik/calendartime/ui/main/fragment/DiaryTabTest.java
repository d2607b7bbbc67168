package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment;
import com.calsavik.calendartime.ui.diary.NoteSteps;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Main job 24: with the notes tab ("BJ") in the bottom bar, the home shows the diaries and its "+" opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTabTest {
    @Test
    public void notesTabListsDiariesAndAdds() throws Exception {
        NoteSteps.writeDiary("Picnic", "sandwiches");
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"笔记\",\"titleStr\":\"BJ\",\"open\":1}]");
        SpManager.INSTANCE.setBottomMainIndex("BJ");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.getCurrentFragment() instanceof HomeNoteDiaryMainFragment);
        RecyclerView rows = home.getCurrentFragment().requireView().findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> rows.getChildCount() == 2);
        home.getCurrentFragment().requireView().findViewById(R.id.floatingTarget7).performClick();
        Intent editor = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CreateDiaryFragment.class.getName(), editor.getStringExtra("fragment_name"));
    }
}
