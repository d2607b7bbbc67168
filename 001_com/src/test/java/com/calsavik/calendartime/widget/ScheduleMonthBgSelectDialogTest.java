/*
 * Shows ScheduleMonthBgSelectDialog over a bare FragmentActivity, starting from the first name in
 * TagLogoRepository.monthBgColorNames. It taps the cell at position 3 on the first page and sends
 * a configuration change. It then checks the dot count and that confirm reports the tapped name.
 */
package com.calsavik.calendartime.widget;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TagLogoRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The month-background picker keeps one dot a page and the picked background across a configuration change. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMonthBgSelectDialogTest {

    @Test
    public void configurationChangeKeepsDotsAndPick() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the lambda record the confirmed name.
        String[] confirmed = new String[1];
        List<String> names = TagLogoRepository.monthBgColorNames;
        ScheduleMonthBgSelectDialog picker = ScheduleMonthBgSelectDialog.Companion.show(host, names.get(0), (input, extra) -> confirmed[0] = extra);
        ShadowLooper.idleMainLooper();
        Dialog dialog = picker.getDialog();
        ViewPager2 pager = dialog.findViewById(R.id.vp_logo_bg_page);
        // ViewPager2's first child is its inner RecyclerView. Page 0's own rv_logos list holds
        // that page's cells.
        RecyclerView page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_logos);
        page.getLayoutManager().findViewByPosition(3).findViewById(R.id.iv_logo).performClick();
        ShadowLooper.idleMainLooper();

        picker.onConfigurationChanged(new Configuration(host.getResources().getConfiguration()));
        ShadowLooper.idleMainLooper();
        // One dot per page of up to 18 names, rounded up: 20 names give (20+17)/18 = 2 dots.
        assertEquals((names.size() + 17) / 18, ((ViewGroup) dialog.findViewById(R.id.ll_logo_bg_dots)).getChildCount());
        dialog.findViewById(R.id.dialog_bottom_confirm).performClick();
        // names.get(3) is the cell tapped at position 3, so the pick survived the change.
        assertEquals(names.get(3), confirmed[0]);
    }
}
