package com.calsavik.pushlibrary.channel.vivo;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.PushRegistry;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.pushlibrary.PushSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** vivo push hands the vivo receiver a regId; the app keeps it as its device token. */
@RunWith(RobolectricTestRunner.class)
public class VivoRegIdTest {

    @Test
    public void vivoRegIdBecomesTheDeviceToken() {
        ZjzyApplication app = PushSteps.agree();
        PushRegistry.INSTANCE.registerVivo(app, "105512345", "vivo-key");
        new VivoCoreReceiver().onReceiveRegId(app, "vivo-reg-1");
        assertEquals("VIVO:vivo-reg-1", PushSteps.storedToken());
    }
}
