/*
 * Starts a local HTTP server that answers every path with an empty JSON object and points the
 * app's server property at it. It then requests the holidays for 2031 and waits until the stored
 * value for that year is no longer the default. Finally it idles so any follow-up main-thread work
 * also runs.
 */
package com.calsavik.calendartime.data;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.HttpConfig;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/** The year's holiday request: a reply without holidays leaves the app running. */
@RunWith(RobolectricTestRunner.class)
public class HolidayFetchTest {
    @Test
    public void replyWithoutFestivalDoesNotCrash() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty(HttpConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            MeNav.online();
            ZHttpSchedule.INSTANCE.getHolidayRestDay("2031");
            // The lookup returns the default error until something is stored, so the wait ends
            // once the empty reply has been handled.
            assertTrue(MeNav.waitFor(() -> !"error".equals(SpManager.INSTANCE.getCommStringValue("HolidayRestDay_2031", "error"))));
            MeNav.idle();
        } finally {
            System.clearProperty(HttpConfig.SERVER_PROPERTY);
            server.stop(0);
        }
    }
}
