/*
 * Moves the theme page's pager to its second tab and taps the large-size option. It checks that
 * SpManager stores mode 2 and scale 1.1. It then opens another page from the same settings hub and
 * checks that the new activity's configuration carries fontScale 1.1.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> theme -> font page: "large" is stored and the next page opened uses the larger font scale. */
@RunWith(RobolectricTestRunner.class)
public class FontChooseTest {
    @Test
    public void largeFontIsStoredAndApplied() {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        ContainerActivity page = MeNav.tap(hub, R.id.mTheme);
        ((ViewPager) page.findViewById(R.id.mPages)).setCurrentItem(1, false);
        // Draining the main looper lets the pager attach the selected page before bigSize is
        // looked up.
        MeNav.idle();
        page.findViewById(R.id.bigSize).performClick();
        assertEquals(2, SpManager.INSTANCE.getFontSizeMode());
        assertEquals(1.1f, SpManager.INSTANCE.getFontScale(), 0.001f);
        ContainerActivity next = MeNav.tap(hub, R.id.mWeekStart);
        assertEquals(1.1f, next.getResources().getConfiguration().fontScale, 0.001f);
    }
}
