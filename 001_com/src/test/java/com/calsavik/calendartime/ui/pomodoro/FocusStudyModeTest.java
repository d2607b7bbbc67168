/*
 * Grants overlay drawing and usage-stats access through Robolectric shadows, opens the focus
 * page's side bar with FocusSideBarTest.sideBar, taps its study row and turns on the dialog's
 * switch, then reads the stored flag from SpManager.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** With overlay and usage access granted, the side bar's study row opens the study-mode dialog whose switch turns the mode on. */
@RunWith(RobolectricTestRunner.class)
public class FocusStudyModeTest {
    @Test
    public void studyModeIsTurnedOn() throws Exception {
        // Both grants are set before the page opens, so they are already in place when the study
        // row is tapped.
        ShadowSettings.setCanDrawOverlays(true);
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        RecyclerView rows = FocusSideBarTest.sideBar(new ContainerActivity[1]);
        // Row 1 is the study row; the settle lets its dialog show before it is read.
        rows.getChildAt(1).performClick();
        FocusKit.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScholasticModeDialog);
        ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.switch_right)).performClick();
        assertTrue(SpManager.INSTANCE.xuebaModelOpen());
    }
}
