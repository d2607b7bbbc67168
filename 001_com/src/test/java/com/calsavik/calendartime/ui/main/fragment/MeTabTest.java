/*
 * Opens the Me tab through MeNav and checks that MineMainFragment is current with its
 * personal-settings row shown. It then taps the login header and expects the page MeNav.tap
 * returns to host LoginFragment.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab shows its menu; a signed-out tap on the head opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Test
    public void meTabShowsMenuAndHeadOpensLogin() {
        MainActivity main = MeNav.openMe();
        assertTrue(main.getCurrentFragment() instanceof MineMainFragment);
        assertTrue(main.findViewById(R.id.personalSet).isShown());
        // No sign-in happens first, so the tap takes the signed-out path.
        ContainerActivity page = MeNav.tap(main, R.id.ll_mine_login);
        assertTrue(page.getCurrentFragment() instanceof LoginFragment);
    }
}
