/*
 * Creates two targets and sends each through a different row action on the punch-card tab:
 * item_end, confirmed in a standard alert dialog, and item_delete, confirmed in the app's
 * DeleteClockInDialog. It then expects the first to be stored as finished and the second removed,
 * with neither left in the list.
 */
package com.calsavik.calendartime.ui.target.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.widget.DeleteClockInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A row's swipe menu: "end" finishes the target early, "delete" (confirmed) removes it; both leave the list. */
@RunWith(RobolectricTestRunner.class)
public class TargetEndDeleteTest {

    @Test
    public void endOneTargetAndDeleteAnother() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel a = TargetSteps.createTarget(main, "Yoga");
        TargetModel b = TargetSteps.createTarget(main, "Piano");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Yoga") != null && TargetSteps.row(main, "Piano") != null);

        TargetSteps.row(main, "Yoga").findViewById(R.id.item_end).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing with Integer.valueOf(1).equals avoids unboxing a finished flag that is still
        // null while polling.
        TargetSteps.await(() -> Integer.valueOf(1).equals(TargetSteps.dao().getTargetByAddTime(a.getAddTime()).getFinished()));

        TargetSteps.row(main, "Piano").findViewById(R.id.item_delete).performClick();
        // The delete confirmation is not an AlertDialog, so it is picked from all shown dialogs by
        // type and its tvDelete view is clicked; get throws if no such dialog was shown.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DeleteClockInDialog).findFirst().get().findViewById(R.id.tvDelete).performClick();
        TargetSteps.await(() -> TargetSteps.dao().getTargetByAddTime(b.getAddTime()) == null);
        // The ended target leaves the list too, even though its record stays.
        TargetSteps.await(() -> TargetSteps.row(main, "Piano") == null && TargetSteps.row(main, "Yoga") == null);
        assertEquals(Integer.valueOf(1), TargetSteps.dao().getTargetByAddTime(a.getAddTime()).getFinished());
        assertNull(TargetSteps.find("Piano"));
    }
}
