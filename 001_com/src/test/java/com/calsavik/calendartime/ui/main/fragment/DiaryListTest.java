package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the diary page lists the diaries written in the app under their month; a row's delete removes it after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListTest {
    @Test
    public void listsDiariesAndDeletesOne() throws Exception {
        NoteSteps.writeDiary("Monday", "work");
        NoteSteps.writeDiary("Tuesday", "rest");
        ContainerActivity page = NoteSteps.open(NoteDiaryMainFragment.class, null);
        RecyclerView rows = page.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> rows.getChildCount() == 3);
        String first = ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        NoteSteps.confirm();
        NoteSteps.waitFor(() -> NoteSteps.diaries().size() == 1);
        assertEquals(first.equals("Monday") ? "Tuesday" : "Monday", NoteSteps.diaries().get(0).getDiaryTitle());
    }
}
