/*
 * Registers the Huawei push channel and delivers a token to HmsCoreService before consent, then
 * checks that nothing real is stored yet. After agreeing, it checks that the held token is stored
 * with its channel tag.
 */
package com.calsavik.calendartime.app;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.PushRegistry;
import com.calsavik.pushlibrary.PushSteps;
import com.calsavik.pushlibrary.channel.huawei.HmsCoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vendor token that came before the consent waits; agreeing registers push and the app takes that token. */
@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {

    @Test
    public void tokenFromBeforeTheConsentIsTakenOnRegister() {
        PushRegistry.INSTANCE.registerHuawei(RuntimeEnvironment.getApplication());
        Robolectric.buildService(HmsCoreService.class).create().get().onNewToken("early-token");
        // Before consent the stored value is only the separator, with an empty channel and an
        // empty token.
        assertEquals(":", PushSteps.storedToken());
        PushSteps.agree();
        // Stored as channel tag, colon, token, so the token that arrived early is now kept.
        assertEquals("HW:early-token", PushSteps.storedToken());
    }
}
