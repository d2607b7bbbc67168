/*
 * Stores A/B test data in shared preferences through SpManager. saveAbTest keeps the raw "abtest"
 * value, reset does nothing, and getAbTestGroup always returns group A whatever is stored.
 */
package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.PayChannelType;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class AbTestConfig {
    public static final int $stable = 0;
    @NonNull
    public final String abSplashGuideKey = "AbSplahsGuide90_KEY";

    public final void reset() {
    }

    /**
     * optString gives a non-null string even when "abtest" is absent, so the check passes and the
     * stored value is still overwritten.
     */
    public final void saveAbTest(@NonNull JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        String abTest = json.optString("abtest");
        SpManager spManager = SpManager.INSTANCE;
        Intrinsics.checkNotNull(abTest);
        spManager.setCommString("AbSplahsGuide90_TMP_KEY", abTest);
    }

    @NonNull
    public final PayChannelType.UserType getAbTestGroup() {
        return PayChannelType.UserType.A;
    }
}
