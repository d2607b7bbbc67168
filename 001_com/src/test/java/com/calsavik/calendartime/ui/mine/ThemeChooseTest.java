/*
 * Taps the dark-mode row on the theme page reached from the Me tab's personal settings. It checks
 * both the stored face mode and the row's check icon.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> theme: choosing dark mode is stored and marked. */
@RunWith(RobolectricTestRunner.class)
public class ThemeChooseTest {
    @Test
    public void darkModeIsStored() {
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mTheme);
        assertTrue(page.getCurrentFragment() instanceof AppThemeFragment);
        page.findViewById(R.id.darkColor).performClick();
        MeNav.idle();
        // After the dark row is tapped, the stored face mode must read 2.
        assertEquals(2, SpManager.INSTANCE.getFaceMode());
        assertEquals(View.VISIBLE, page.findViewById(R.id.darkColorIcon).getVisibility());
    }
}
