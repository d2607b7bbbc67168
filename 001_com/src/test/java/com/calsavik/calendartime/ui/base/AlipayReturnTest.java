/*
 * Points the app at a test server through the calsavik.server system property and stores a pending
 * Alipay trade id, T1. It opens the VIP payment dialog on MainActivity and starts an agreement
 * payment. After the activity is stopped and restarted, it polls until the key_local_ali_tradeid
 * preference is empty, which shows the unpaid trade was dropped.
 */
package com.calsavik.calendartime.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calsavik.calendartime.AlipayPayHandler;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.vip.VipController;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Back on the VIP dialog from Alipay, the app asks the server about the pending trade; an unpaid one is dropped. */
@RunWith(RobolectricTestRunner.class)
public class AlipayReturnTest {

    @Test
    public void unpaidTradeIsClearedOnReturn() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        com.calsavik.calendartime.ui.mine.MeNav.online();
        SpManager.INSTANCE.setCommString("key_local_ali_tradeid", "T1");
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 100 × 100 ms for the price group to load, because the payment dialog is
        // shown only after that.
        for (int i = 0; i < 100 && VipProxy.getPriceGroup() == null; i++) Thread.sleep(100);
        VipController.showVipPaymentDialog();
        ShadowLooper.idleMainLooper();
        assertNotNull(VipController.current().getFragment().getView());
        AlipayPayHandler.Companion.startAgreement();
        // Pausing and stopping, then restarting and resuming, acts out leaving for Alipay and
        // coming back.
        page.pause().stop();
        page.restart().start().resume();
        // Three seconds of looper time let the delayed steps of the return check run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The default value is the empty string, so a removed key also ends the loop. Each round
        // idles the looper so server answers posted to the UI are handled.
        for (int i = 0; i < 100 && !SpManager.INSTANCE.getCommStringValue("key_local_ali_tradeid", "").isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", SpManager.INSTANCE.getCommStringValue("key_local_ali_tradeid", ""));
    }
}
