/*
 * Opens the theme page's third tab and taps its second icon. Signed out, that tap must start the
 * login page. After MeNav.signIn saves a local account, the test leaves the theme page, reopens it
 * from the hub and taps the same icon again. The stored icon key must still read the default
 * value.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theme -> icon page: a signed-out tap on a paid icon opens login; signed in, with no paid plan to buy, the icon stays the default. */
@RunWith(RobolectricTestRunner.class)
public class IconChooseTest {
    @Test
    public void paidIconNeedsLoginAndPlan() throws Exception {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        ContainerActivity page = MeNav.tap(hub, R.id.mTheme);
        ((ViewPager) page.findViewById(R.id.mPages)).setCurrentItem(2, false);
        MeNav.idle();
        ViewGroup icons = page.findViewById(R.id.iconsLayout);
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        icons.getChildAt(1).performClick();
        MeNav.idle();
        assertTrue(MeNav.follow(page).getCurrentFragment() instanceof LoginFragment);
        MeNav.signIn("10004", "Di");
        MeNav.leave(page);
        ContainerActivity again = MeNav.tap(hub, R.id.mTheme);
        ((ViewPager) again.findViewById(R.id.mPages)).setCurrentItem(2, false);
        // The sleep gives the reopened page's background work real time to run; MeNav.idle only
        // runs what is already posted to the main looper.
        Thread.sleep(500);
        MeNav.idle();
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        ((ViewGroup) again.findViewById(R.id.iconsLayout)).getChildAt(1).performClick();
        MeNav.idle();
        // SpUtils.get returns its second argument when nothing is stored, so this holds both when
        // the key is unset and when it holds the default.
        assertEquals("com.calsavik.calendartime.default", SpUtils.get("zj_logo", "com.calsavik.calendartime.default"));
    }
}
