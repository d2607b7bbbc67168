/*
 * Drives the signed-in logout flow end to end. A night skin is loaded first, so the skin reset
 * that logout causes can be observed. The account page is then opened from the Me tab head and
 * logout is confirmed. The test checks, in order, that the page finishes, that the stored user
 * info is gone and that the skin name becomes def_night.skin.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signed in: Me tab head -> account page -> log out (confirmed) signs the account off, closes the page and puts a night skin back to the default night skin. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoLogoutTest {
    @Test
    public void logoutSignsOff() {
        MainActivity main = MeNav.openMeSignedIn("10001", "Ann");
        // The listener's callbacks are empty; the test learns that the skin loaded by waiting on
        // the skin name, not on onSuccess.
        SkinManager.Companion.getInstance().loadSkin("hulan_night.skin", new SkinManager.LoadListener() {
            @Override public void onStart() {}
            @Override public void onSuccess() {}
            @Override public void onFailed(String message) {}
        }, Integer.MAX_VALUE);
        // Waiting here makes hulan_night.skin the active skin before logout, so the later change
        // to def_night.skin can only come from logging out.
        assertTrue(MeNav.waitFor(() -> SkinManager.Companion.getInstance().getSkinName().equals("hulan_night.skin")));
        ContainerActivity info = MeNav.tap(main, R.id.ll_mine_login);
        assertTrue(info.getCurrentFragment() instanceof MineInfoFragment);
        info.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(MeNav.waitFor(info::isFinishing));
        assertNull(UserManager.getApiService().loadUserInfo());
        assertTrue(MeNav.waitFor(() -> SkinManager.Companion.getInstance().getSkinName().equals("def_night.skin")));
    }
}
