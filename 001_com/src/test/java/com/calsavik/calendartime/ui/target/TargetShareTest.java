package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** "Share" on a target's detail page draws its poster into the share sheet; "save" writes it to the album folder. */
@RunWith(RobolectricTestRunner.class)
public class TargetShareTest {

    @Test
    public void posterIsSharedAndSaved() {
        MainActivity main = TargetSteps.openPunchTab();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TargetSteps.createTarget(main, "Sketch");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Sketch") != null);
        TargetSteps.tap(TargetSteps.row(main, "Sketch").findViewById(R.id.ll_item_aim_content));
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> TargetSteps.hasText(page.getWindow().getDecorView(), "Sketch"));
        page.findViewById(R.id.btn_target_content_share).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof TargetShareDialog);
        TargetShareDialog sheet = (TargetShareDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_share_save).performClick();
        // The poster is written on a background thread; savedFile is set once the file is closed.
        TargetSteps.await(() -> sheet.savedFile != null);
        File[] saved = new File(sheet.saveDir).listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }
}
