/*
 * Checks that a skin loaded on a trial is dropped once the home activity is set up again. The test
 * opens the Me tab, loads the skin with a listener that ignores every callback, and confirms the
 * skin is applied. It then sets up a fresh MainActivity and polls until the current skin name
 * becomes empty.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A time-limited trial skin ("wealth…") whose days are over is taken off when the home starts again (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class SkinTrialEndTest {
    /**
     * Polls with MeNav.waitFor until the SkinManager singleton's current skin name equals name,
     * and returns what waitFor reports.
     */
    private static boolean skinIs(String name) {
        return MeNav.waitFor(() -> name.equals(SkinManager.Companion.getInstance().getSkinName()));
    }

    @Test
    public void expiredTrialSkinIsReset() {
        MeNav.openMe();
        SkinManager.Companion.getInstance().loadSkin("wealth.skin", new SkinManager.LoadListener() {
            @Override public void onStart() {}
            @Override public void onSuccess() {}
            @Override public void onFailed(String message) {}
        }, Integer.MAX_VALUE);
        assertTrue(skinIs("wealth.skin"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(skinIs(""));
    }
}
