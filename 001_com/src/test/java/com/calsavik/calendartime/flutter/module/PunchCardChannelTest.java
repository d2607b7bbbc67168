/*
 * Sends a raw Pigeon message for PunchCardApi.getPunchCardPriceInfo over an engine's binary
 * messenger. It compares the decoded reply with the first new-user price the app itself holds.
 * First the app is pointed at a server through a system property and brought online, and the Me
 * screen is opened. The test then waits until the new-user price list is non-empty, so there is a
 * price to compare against.
 */
package com.calsavik.calendartime.flutter.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.PunchCardMessageCodec2;
import com.calsavik.calendartime.PunchCardPriceInfo;
import com.calsavik.calendartime.VipLevel;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.data.syncbean.Price;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.server.StandInServer;

import java.util.Arrays;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** An app engine answers the new-user punch card page's PunchCardApi: the card's price is the app's new-user price. */
@RunWith(RobolectricTestRunner.class)
public class PunchCardChannelTest {
    /**
     * Used both to encode the empty argument list and to decode the reply; the cast of the reply's
     * first element to PunchCardPriceInfo relies on this codec producing that type.
     */
    private static final PunchCardMessageCodec2 CODEC = new PunchCardMessageCodec2();

    @Test
    public void punchCardPageGetsTheNewUserPrice() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        MeNav.openMe();
        assertTrue(MeNav.waitFor(() -> !VipProxy.getPrices(VipLevel.NEW).isEmpty()));
        FlutterEngine engine = DartSide.engine("coreModule");

        // A one-element array lets the reply lambda hand its value out. The value is read only
        // after the main looper has been idled.
        Object[] reply = {null};
        engine.getDartExecutor().getBinaryMessenger().send("dev.flutter.pigeon.calendar_flutter.PunchCardApi.getPunchCardPriceInfo",
                CODEC.encodeMessage(Arrays.asList()), r -> reply[0] = CODEC.decodeMessage(r));
        ShadowLooper.idleMainLooper();
        List<?> list = (List<?>) reply[0];
        // A success reply is a one-element list wrapping the result, so any other size fails here.
        assertEquals(1, list.size());
        PunchCardPriceInfo info = (PunchCardPriceInfo) list.get(0);
        Price price = VipProxy.getPrices(VipLevel.NEW).get(0);
        assertEquals(price.getPriceKey(), info.getPriceKey());
        assertEquals(price.getPrice(), info.getPrice());
    }
}
