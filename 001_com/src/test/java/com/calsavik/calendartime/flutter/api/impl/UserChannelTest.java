/*
 * Signs a user in, then reads the id and the VIP flag back over the UserApi channel of a
 * core-module engine; the id comes back as the same string given to signIn.
 */
package com.calsavik.calendartime.flutter.api.impl;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.ui.mine.MeNav;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dart reads the signed-in user's id and VIP state (unpaid: not VIP). */
@RunWith(RobolectricTestRunner.class)
public class UserChannelTest {

    @Test
    public void dartReadsTheSignedInUser() {
        // The sign-in comes first, so the channel has this user to report when it is asked.
        MeNav.signIn("10007", "Flo");
        FlutterEngine engine = DartSide.engine("coreModule");
        assertEquals("10007", DartSide.call(engine, "UserApi", "getUserId"));
        assertEquals(false, DartSide.call(engine, "UserApi", "isVip"));
    }
}
