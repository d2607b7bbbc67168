/*
 * Fakes a Huawei phone with HMS Core installed, starts PushProvider as the system does at process
 * start, and checks that the HW entry of the style map holds a HuaweiImpl.
 */
package com.calsavik.pushlibrary.provider;

import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.calsavik.calendartime.HuaweiImpl;
import com.calsavik.calendartime.PushManager;
import com.calsavik.calendartime.ScheduleStyleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

/** At process start on a Huawei phone with HMS Core, the push provider registers the Huawei channel. */
@RunWith(RobolectricTestRunner.class)
public class PushProviderStartTest {

    @Test
    public void huaweiPhoneGetsTheHuaweiChannel() {
        // Both the brand and the com.huawei.hwid package are set, so the case covered is a Huawei
        // device that also has HMS Core.
        ShadowBuild.setBrand("HUAWEI");
        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hms);
        // setupContentProvider creates the provider and calls its onCreate, so registration must
        // happen there for this test to pass.
        Robolectric.setupContentProvider(PushProvider.class, "com.calsavik.calendartime.pushprovider");
        assertTrue(ScheduleStyleState.getStyleMap().get(PushManager.PushType.HW) instanceof HuaweiImpl);
    }
}
