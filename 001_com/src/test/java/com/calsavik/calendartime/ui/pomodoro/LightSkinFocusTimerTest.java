/*
 * Sets up a signed-in member, opens the theme pages through DarkFocusTimerTest.openTheme, picks
 * the lake-blue theme by its label and hands the timer checks to
 * DarkFocusTimerTest.focusTimerReads with the skin file name and the picture name.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.UserLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A member picks the lake-blue (湖蓝) colour theme: the focus page's timer reads on its dial's fill, white as in the default face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LightSkinFocusTimerTest {
    @Test
    public void timerReadsOnTheHulanDial() throws Exception {
        // The stored bottom-tab setting opens only two tabs, RC and FQZ, which fixes the tabs the
        // home shows.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"RC\",\"open\":1},{\"typeStr\":\"FQZ\",\"open\":1}]");
        MeNav.signIn("10001", "Ann");
        VipManager.setUserLevel(UserLevel.VIP);   // a member
        MainActivity home = MeNav.openMe();
        ContainerActivity[] pages = DarkFocusTimerTest.openTheme(home);
        // clickText must find the theme label, or the test fails before the timer is checked.
        assertTrue(MeNav.clickText(pages[1].getWindow().getDecorView(), pages[1].getString(R.string.text_colortheme_hulan)));
        DarkFocusTimerTest.focusTimerReads(home, pages, "hulan.skin", "focus-hulan");
    }
}
