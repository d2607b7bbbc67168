package com.calsavik.calendartime.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperTextView;
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: a tap on a diary of the list opens its read-only preview; the preview's edit button opens the editor on that diary. */
@RunWith(RobolectricTestRunner.class)
public class DiaryPreviewTest {
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void tapShowsThePreviewThenEdits() throws Exception {
        NoteSteps.writeDiary("Garden", "tomatoes are red");
        ContainerActivity list = NoteSteps.open(NoteDiaryMainFragment.class, null);
        RecyclerView rows = list.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> row(rows, "Garden") != null);
        NoteSteps.tap(row(rows, "Garden").findViewById(R.id.swipe_content));
        ContainerActivity preview = NoteSteps.next(list);
        assertTrue(preview.getCurrentFragment() instanceof PreviewDiaryFragment);
        assertEquals("Garden", ((TextView) preview.findViewById(R.id.mRichTitle)).getText().toString());
        HyperTextView content = preview.findViewById(R.id.mRichContent);
        assertEquals("tomatoes are red", content.getEditData().get(0).getInputStr());
        preview.findViewById(R.id.mEditDiary).performClick();
        ContainerActivity editor = NoteSteps.next(preview);
        assertEquals("Garden", ((EditText) editor.findViewById(R.id.mRichTitle)).getText().toString());
    }
}
