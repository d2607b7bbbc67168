package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.widget.ScheduleTagInviteSharedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A tag created from the editor's tag sheet offers to invite friends to it; "to invite" opens the tag's friend-invite sheet. */
@RunWith(RobolectricTestRunner.class)
public class EditorTagInviteTest {

    @Test
    public void aNewTagOffersTheInviteDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.tagName).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_status_more).performClick();
        EditorSteps.settle();
        Dialog tagEditor = ShadowDialog.getLatestDialog();
        ((EditText) tagEditor.findViewById(R.id.et_schedule_status_title)).setText("Gym");
        tagEditor.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();

        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof ScheduleTagInviteSharedDialog);
        assertTrue(invite.isShowing());
        assertEquals("Gym", ((TextView) invite.findViewById(R.id.tagName)).getText().toString());

        invite.findViewById(R.id.toInvite).performClick();
        EditorSteps.settle();
        assertTrue(!invite.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mFriendRecView));
    }
}
