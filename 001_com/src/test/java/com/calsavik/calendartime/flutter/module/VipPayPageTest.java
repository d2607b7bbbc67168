/*
 * Opens the Flutter VIP pay page from a signed-in Me screen and plays Dart's part of the
 * VipPayHostApi exchange against the page's own engine. The page's intent is caught from the
 * starting activity and then built, so the engine queried is the one that page set up. The calls
 * run in order: pay parameters, plan list, a WeChat Pay purchase, then close. The purchase ends in
 * a toast and leaves the user at the general level, and close finishes the page.
 */
package com.calsavik.calendartime.flutter.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.PayParams;
import com.calsavik.calendartime.PayType;
import com.calsavik.calendartime.PigeonCodecHolder;
import com.calsavik.calendartime.PlanItem;
import com.calsavik.calendartime.UserLevel;
import com.calsavik.calendartime.VipLevel;
import com.calsavik.calendartime.VipManager;
import com.calsavik.calendartime.VipPopupSource;
import com.calsavik.calendartime.flutter.module.vipPay.VipPayFlutterActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.server.StandInServer;

import java.util.Arrays;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The Flutter pay page answers Dart's VipPayHostApi: the page's pay parameters, a purchase with the pay way picked there (WeChat Pay: the order server answers unpaid), close. */
@RunWith(RobolectricTestRunner.class)
public class VipPayPageTest {
    /**
     * Encodes each call's arguments as one list and decodes the reply list.
     */
    private static final PigeonCodecHolder CODEC = new PigeonCodecHolder();

    /** Calls VipPayHostApi.method as Dart does and returns its success reply's value. */
    private static Object call(FlutterEngine engine, String method, Object... args) {
        Object[] reply = {null};
        engine.getDartExecutor().getBinaryMessenger().send("dev.flutter.pigeon.calendar_flutter.VipPayHostApi." + method,
                CODEC.encodeMessage(Arrays.asList(args)), r -> reply[0] = CODEC.decodeMessage(r));
        // The reply is delivered through the main looper, so the looper is idled before the holder
        // is read.
        ShadowLooper.idleMainLooper();
        List<?> list = (List<?>) reply[0];
        // Any size other than one means the host sent something other than a plain value; the
        // message names the method so a failing call is easy to spot.
        assertEquals("success reply of " + method, 1, list.size());
        return list.get(0);
    }

    @Test
    public void payPageAnswersDartAndStaysUnpaid() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        Activity home = MeNav.openMeSignedIn("7", "Ann");
        PayParams params = new PayParams(VipPopupSource.SKIN, VipLevel.MINE);
        VipPayFlutterActivity.Companion.start(home, params);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        VipPayFlutterActivity page = Robolectric.buildActivity(VipPayFlutterActivity.class, started).setup().get();
        FlutterEngine engine = page.getFlutterEngine();

        assertEquals(params, call(engine, "getPayParams"));
        assertTrue(call(engine, "getPlanList") instanceof List);
        // The pay way travels as a long holding the enum's ordinal: PayType.WXPAY.ordinal()
        // widened to long.
        call(engine, "buyVip", new PlanItem("1", "month", "Monthly", "6"), (long) PayType.WXPAY.ordinal());
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains("payment is not available")));
        assertEquals(UserLevel.GENERAL, VipManager.getUserLevel());

        call(engine, "close");
        assertTrue(page.isFinishing());
    }
}
