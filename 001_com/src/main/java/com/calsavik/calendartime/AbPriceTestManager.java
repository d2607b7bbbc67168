/*
 * Records the server's price A/B test group through SpManager and turns the test group into the
 * style flag that DayStyleCalculator reads. getTestGroup returns group A without consulting the
 * stored value, so getStyleFlag yields 0 on every call.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.PayChannelType;

import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class AbPriceTestManager {

    public static final int $stable = 0;

    @NotNull
    public final String abPriceKey = "AbPriceTest_650_KEY";

    @NotNull
    public final String abPriceFlagKey = "IS_AbPriceTest_650_KEY";

    /**
     * optString does not throw when "abtest1" is missing, so the write under the temp key happens
     * for any JSON object, including one without that field.
     */
    public final void saveTempResult(@NotNull JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        String tempGroup = json.optString("abtest1");
        SpManager.INSTANCE.setCommString("AbPriceTest_650_Temp", tempGroup);
    }

    @NotNull
    public final PayChannelType.UserType getTestGroup() {
        return PayChannelType.UserType.A;
    }

    public final void clearState() {
    }

    /** The day-cell colour style (DayStyleCalculator) of the test group: group A keeps the standard style 0. */
    public final int getStyleFlag() {
        return getTestGroup() == PayChannelType.UserType.A ? 0 : 1;
    }

    @NotNull
    public final String getFlagKey() {
        return this.abPriceFlagKey;
    }

}
