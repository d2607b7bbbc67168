package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tab's statistics icon opens the target statistics; the week page lists the target with its one check-in, and the share icon offers the page as an image. */
@RunWith(RobolectricTestRunner.class)
public class TargetStatisticsTest {

    @Test
    public void weekStatisticsShowTheTargetAndShare() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Meditate");
        TargetSteps.punch(main, "Meditate", "");
        LoadingHelper.reset();   // the create page's "+" tap would still hold the app's 500 ms double-tap guard on a fast machine
        TargetSteps.inTab(main, R.id.iv_aim_target_statistics).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> {
            RecyclerView week = page.findViewById(R.id.rv_target_statistics_week);
            if (week == null || week.getAdapter() == null) return false;
            week.scrollToPosition(week.getAdapter().getItemCount() - 1);
            return TargetSteps.row(page, R.id.rv_target_statistics_week, R.id.tv_statistics_details_title, "Meditate") != null;
        });
        View row = TargetSteps.row(page, R.id.rv_target_statistics_week, R.id.tv_statistics_details_title, "Meditate");
        assertEquals(page.getString(R.string.card_day_count, 1), ((TextView) row.findViewById(R.id.tv_statistics_details_target_num)).getText().toString());
        page.findViewById(R.id.mRightEditData).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() instanceof TargetShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
