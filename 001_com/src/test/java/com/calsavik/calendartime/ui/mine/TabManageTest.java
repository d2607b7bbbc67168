/*
 * Edits the bottom-tab list from the Me tab's settings. The ST row is removed from the used list
 * and the BWL row is switched on from the unused list. Leaving the page should then change the
 * home's tab bar. The row helper finds a row by its title, scrolling to each position so its
 * holder is bound before it is read.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Personal settings -> bottom tabs: the view tab removed and the memo tab added are saved on leaving, and the home's tab bar changes. */
@RunWith(RobolectricTestRunner.class)
public class TabManageTest {
    @Test
    public void removingViewAndAddingMemoChangesTheHomeTabBar() {
        MainActivity main = MeNav.openMe();
        ContainerActivity page = MeNav.tap(MeNav.tap(main, R.id.personalSet), R.id.mTab);
        assertTrue(page.getCurrentFragment() instanceof TabSetFragment);
        // Both list lookups go through tabTitle, so the test follows whatever titles the app gives
        // these keys.
        row(page.findViewById(R.id.tabData), MainActivity.Companion.tabTitle("ST")).findViewById(R.id.removeTab).performClick();
        MeNav.idle();
        row(page.findViewById(R.id.tabNotUseData), MainActivity.Companion.tabTitle("BWL")).findViewById(R.id.switch_right).performClick();
        MeNav.idle();
        // Back is tapped before reading the home bar, because the change is expected to be applied
        // on leaving the page.
        page.findViewById(R.id.mBack).performClick();
        MeNav.idle();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        List<String> shown = new ArrayList<>();
        // String.valueOf turns a tab without text into "null", which then fails the comparison
        // instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        List<String> expected = new ArrayList<>();
        // Order matters: the bar must read RC, DK, YY, BWL, WD exactly, with ST gone and BWL
        // placed fourth.
        for (String key : Arrays.asList("RC", "DK", "YY", "BWL", "WD")) expected.add(MainActivity.Companion.tabTitle(key));
        assertEquals(expected, shown);
    }

    /** The list's row that shows this title, scrolled to as a user scrolls to it. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then laying out makes RecyclerView create a holder for position i;
            // without this, rows off screen would give a null holder.
            list.scrollToPosition(i);
            MeNav.laidOut(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // contentEquals compares the displayed CharSequence directly, so styled text still
            // matches its plain title.
            if (title.contentEquals(((TextView) row.findViewById(R.id.tabTitle)).getText())) return row;
        }
        // Reached only when no position shows the title.
        throw new AssertionError(title + " is not listed");
    }
}
