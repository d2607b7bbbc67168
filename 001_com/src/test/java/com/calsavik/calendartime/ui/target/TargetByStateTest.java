package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tab's menu lists targets by state: ending one in progress moves it to the ended tab, where extending asks for VIP (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class TargetByStateTest {

    @Test
    public void endedTargetMovesToTheEndedTab() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetModel t = TargetSteps.createTarget(main, "Swim");
        LoadingHelper.reset();   // the create page's "+" tap would still hold the app's 500 ms double-tap guard on a fast machine
        TargetSteps.inTab(main, R.id.iv_schedule).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        assertTrue(page.getCurrentFragment() instanceof TargetListFragment);
        TargetSteps.await(() -> TargetSteps.row(page, R.id.mRvTargetPending, R.id.tv_title, "Swim") != null);
        TargetSteps.await(() -> page.findViewById(R.id.vp_target_list).getHeight() > 0);   // the lists are shown under the tab bar
        TargetSteps.row(page, R.id.mRvTargetPending, R.id.tv_title, "Swim").findViewById(R.id.item_end).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TargetSteps.await(() -> Integer.valueOf(1).equals(TargetSteps.dao().getTargetByAddTime(t.getAddTime()).getFinished()));

        TabLayout tabs = (TabLayout) TargetSteps.all(page.getWindow().getDecorView(), R.id.tl_item_target_top).get(0);
        tabs.getTabAt(2).select();
        TargetSteps.await(() -> TargetSteps.row(page, R.id.mRvTargetEnd, R.id.tv_title, "Swim") != null);
        TargetSteps.row(page, R.id.mRvTargetEnd, R.id.tv_title, "Swim").findViewById(R.id.item_prolong).performClick();
        TargetSteps.await(() -> true);
        assertEquals(Integer.valueOf(1), TargetSteps.dao().getTargetByAddTime(t.getAddTime()).getFinished());
    }
}
