package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> bottom tabs: removing the first tab is saved on leaving, and the next home start shows one tab less. */
@RunWith(RobolectricTestRunner.class)
public class TabManageTest {
    @Test
    public void removedTabIsSavedAndLeavesTheHome() {
        MainActivity main = MeNav.openMe();
        int tabs = ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabCount();
        ContainerActivity page = MeNav.tap(MeNav.tap(main, R.id.personalSet), R.id.mTab);
        assertTrue(page.getCurrentFragment() instanceof TabSetFragment);
        String saved = SpManager.INSTANCE.getBottomTabSetInfo();
        RecyclerView used = page.findViewById(R.id.tabData);
        int count = used.getAdapter().getItemCount();
        used.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeTab).performClick();
        MeNav.idle();
        assertEquals(count - 1, used.getAdapter().getItemCount());
        page.findViewById(R.id.mBack).performClick();
        MeNav.idle();
        assertNotEquals(saved, SpManager.INSTANCE.getBottomTabSetInfo());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(tabs - 1, ((TabLayout) again.findViewById(R.id.mMainTabLayout)).getTabCount());
    }
}
