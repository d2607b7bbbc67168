package com.calsavik.pushlibrary.channel.huawei;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.PushRegistry;
import com.calsavik.pushlibrary.PushSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HMS hands the Huawei service a new token; the app keeps it as its device token. */
@RunWith(RobolectricTestRunner.class)
public class HmsTokenTest {

    @Test
    public void newHmsTokenBecomesTheDeviceToken() {
        PushRegistry.INSTANCE.registerHuawei(PushSteps.agree());
        HmsCoreService service = Robolectric.buildService(HmsCoreService.class).create().get();
        service.onNewToken("hms-token-1");
        assertEquals("HW:hms-token-1", PushSteps.storedToken());
    }
}
