/*
 * Drives the target form through Robolectric: it opens the started-target page from the punch tab
 * and taps the custom icon to open TargetLabelLogoDialog. It then picks one icon and one
 * background from the dialog's two pagers, confirms, and saves the target under a title. Finally
 * it reads the target back from storage.
 */
package com.calsavik.calendartime.ui.target.widget;

import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The icon on the target form opens the icon and colour picker; the picked icon and background are saved with the target. */
@RunWith(RobolectricTestRunner.class)
public class TargetIconTest {

    /**
     * Returns the index-th R.id.iv_logo cell inside the given pager. Each poll lays out the
     * dialog's decor view again, because cells exist only after the pager has measured. The second
     * lookup can index safely only because await has already seen the size exceed index.
     */
    private View pick(Dialog d, int pager, int index) {
        View root = d.getWindow().getDecorView();
        TargetSteps.await(() -> { TargetSteps.layout(root); return TargetSteps.all(root.findViewById(pager), R.id.iv_logo).size() > index; });
        return TargetSteps.all(root.findViewById(pager), R.id.iv_logo).get(index);
    }

    @Test
    public void pickedIconAndColourAreSaved() {
        MainActivity main = TargetSteps.openPunchTab();
        main.findViewById(R.id.floatingTarget2).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        page.findViewById(R.id.iv_custom_create_icon).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof TargetLabelLogoDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // The asserts below prove the pick was stored only if positions 2 and 1 do not hold the
        // two names they compare against.
        pick(d, R.id.vp_logo_page, 2).performClick();
        pick(d, R.id.vp_logo_bg_page, 1).performClick();
        d.findViewById(R.id.tv_enter).performClick();
        TargetSteps.typeTitleAndSave(page, "Paint");
        // The target is read only once find returns it, so the asserts never see a missing target.
        TargetSteps.await(() -> TargetSteps.find("Paint") != null);
        TargetModel t = TargetSteps.find("Paint");
        assertNotEquals("target_0_normal_alpha", t.getLogoNew());
        assertNotEquals("targetbgcolor_5", t.getLogoBackground());
    }
}
