/*
 * Follows a diary from the list into its preview, into the editor, and back to the preview. The
 * tap goes through NoteSteps.tap because the row reads taps from touch events. The preview is
 * built by hand from the started Intent rather than through NoteSteps.next, so its
 * ActivityController is kept and can later pause and resume the preview to show the saved edit.
 * The rich content is read through HyperTextView.getEditData, whose first entry holds the written
 * text.
 */
package com.calsavik.calendartime.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperTextView;
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A tap on a diary of the list opens its read-only preview; its edit button opens the editor on that diary, and the preview shows the edit on return. */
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
        // Takes the Intent the list started from the shadow's queue. Building the activity from it
        // opens the preview the same way the app asked for it.
        Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
        // Reset before the build, as NoteSteps.next also does for every page it creates.
        LoadingHelper.reset();
        ActivityController<ContainerActivity> shown = Robolectric.buildActivity(ContainerActivity.class, opened).setup();
        ContainerActivity preview = shown.get();
        // Runs the posted main-thread work so the fragment has filled its views before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(preview.getCurrentFragment() instanceof PreviewDiaryFragment);
        assertEquals("Garden", ((TextView) preview.findViewById(R.id.mRichTitle)).getText().toString());
        HyperTextView content = preview.findViewById(R.id.mRichContent);
        assertEquals("tomatoes are red", content.getEditData().get(0).getInputStr());
        preview.findViewById(R.id.mEditDiary).performClick();
        ContainerActivity editor = NoteSteps.next(preview);
        EditText title = editor.findViewById(R.id.mRichTitle);
        assertEquals("Garden", title.getText().toString());
        title.setText("Garden path");
        editor.findViewById(R.id.tv_save).performClick();
        // Saving finishes the editor. Waiting for isFinishing makes sure the new title has gone
        // through the save path before the preview is checked.
        NoteSteps.waitFor(editor::isFinishing);
        // Pausing and resuming the kept controller drives the preview through its resume path,
        // which is where the new title is expected to show up.
        shown.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Garden path", ((TextView) preview.findViewById(R.id.mRichTitle)).getText().toString());
    }
}
