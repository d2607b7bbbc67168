/*
 * Accepts consent and registers the Xiaomi channel with an app id and key. It then gives the
 * Xiaomi receiver a successful "register" result and checks that the stored token is "MI:"
 * followed by the id.
 */
package com.calsavik.pushlibrary.channel.xiaomi;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.PushRegistry;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.pushlibrary.PushSteps;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MiPush reports a successful register to the Xiaomi receiver; the app keeps the id as its device token. */
@RunWith(RobolectricTestRunner.class)
public class MiRegisterTest {

    @Test
    public void miRegisterResultBecomesTheDeviceToken() {
        ZjzyApplication app = PushSteps.agree();
        PushRegistry.INSTANCE.registerXiaomi(app, "2882303761", "5551234");
        // The first element of the argument list is the id that should end up in the token.
        new XiaoMiiCoreReceiver().onReceiveRegisterResult(app, new MiPushCommandMessage("register", 0L, Collections.singletonList("mi-reg-1")));
        assertEquals("MI:mi-reg-1", PushSteps.storedToken());
    }
}
