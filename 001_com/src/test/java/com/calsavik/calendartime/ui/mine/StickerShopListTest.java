package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> settings -> theme -> the stickers tab lists the packs of the server's sticker list (the free default pack). */
@RunWith(RobolectricTestRunner.class)
public class StickerShopListTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void stickerTabListsServerPacks() throws Exception {
        CloudSteps.online();
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mTheme);
        ((ViewPager) page.findViewById(R.id.mPages)).setCurrentItem(3);
        // Switching to index 3, the fourth pager page, needs the looper idled before the child
        // fragment and its view exist.
        MeNav.idle();
        // The loop keeps the last matching child. If none matches, stickers stays null and the
        // next line fails.
        AppStickIconFragment stickers = null;
        for (Fragment f : page.getCurrentFragment().getChildFragmentManager().getFragments())
            if (f instanceof AppStickIconFragment) stickers = (AppStickIconFragment) f;
        RecyclerView rows = stickers.requireView().findViewById(R.id.rv_content);
        String free = page.getString(R.string.stick_default_free);
        // Requires exactly one row, and requires the free-pack label to be among the laid-out row
        // texts, not just bound data.
        assertTrue(MeNav.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && MeNav.texts(MeNav.laidOut(rows)).contains(free)));
        String row = MeNav.texts(rows);
        // Accepts either of two spellings of the pack name, and the failure message carries the
        // row text.
        assertTrue(row, row.contains("Default") || row.contains("默认"));
    }
}
