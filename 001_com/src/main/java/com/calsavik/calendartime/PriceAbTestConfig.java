/*
 * Holds a fixed experiment key and reports the price variant. getVariant returns UserType.A
 * whatever the state or input, and checkJson only rejects a null argument.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.utils.PayChannelType;

import org.json.JSONObject;

/**
 * 价格AB 实验一
 */
@StabilityInferred(parameters = 0)
public final class PriceAbTestConfig {

    public static final int $stable = 0;
    @NonNull public final String abTestKey = "AbPrice701Test_KEY";

    public final void reset() {
    }

    /**
     * 全部返回A
     */
    @NonNull
    public final PayChannelType.UserType getVariant() {
        return PayChannelType.UserType.A;
    }

    public final void checkJson(@NonNull JSONObject json) {
        // Throws if json is null and names the parameter in the error.
        Intrinsics.checkNotNullParameter(json, "json");
    }
}
