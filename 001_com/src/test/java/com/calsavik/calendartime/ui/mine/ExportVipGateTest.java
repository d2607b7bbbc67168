/*
 * Signs in at the test server through CloudSteps and copies that account into UserSessionHelper as
 * the login page does. It then opens export data from a Me tab that already shows the nick. After
 * the page's private isLoggedIn flag is set and the VIP price group has loaded, the export tap
 * must open the VIP dialog for a non-member. Teardown goes offline, logs out and clears the
 * session helper's cached account by reflection, because these singletons persist between tests in
 * one JVM.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.calendartime.ui.vip.VipDialogFragment;

import com.core.baselibrary.modle.UserInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab (signed in at the server, no membership) -> export data -> export: the VIP plans open instead of an export. */
@RunWith(RobolectricTestRunner.class)
public class ExportVipGateTest {
    @After
    public void tearDown() throws Exception {   // signed out again, so later tests in this JVM start without an account
        CloudSteps.offline();
        UserManager.logout();
        // The field may be static or belong to the singleton instance; a null target works only
        // for a static field, so the modifier check picks the receiver.
        java.lang.reflect.Field f = UserSessionHelper.class.getDeclaredField("cachedUserRef");
        f.setAccessible(true);
        f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : UserSessionHelper.INSTANCE, null);
    }

    @Test
    public void exportAsksForMembership() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        UserInfoBean me = UserManager.getApiService().loadUserInfo();
        UserInfoModel user = new UserInfoModel();
        user.setUid(me.getID());
        user.setPlatform("Mobile");
        UserSessionHelper.INSTANCE.onLoginSuccess(user);   // the account the login page keeps
        ContainerActivity page = MeNav.tap(MeNav.openMeSignedIn(me.getID(), me.getCurNickName()), R.id.mExportData);
        // Up to 600 waitFor rounds, counted only while ThreadUtils' pool is idle, give the page's
        // background account read and the price fetch time to finish.
        assertTrue(MeNav.waitFor(() -> VipProxy.getPriceGroup() != null && loggedIn(page), 600));   // the page reads the account in the background
        page.findViewById(R.id.exportData).performClick();
        MeNav.idle();
        assertTrue(VipController.current().getFragment() instanceof VipDialogFragment);
        assertFalse(VipProxy.isMember());
    }

    /**
     * Reads ExportDataFragment's private isLoggedIn from the current fragment; a missing field
     * fails the test with an AssertionError instead of returning false.
     */
    static boolean loggedIn(ContainerActivity page) {
        try {
            java.lang.reflect.Field f = ExportDataFragment.class.getDeclaredField("isLoggedIn");
            f.setAccessible(true);
            return f.getBoolean(page.getCurrentFragment());
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }
}
