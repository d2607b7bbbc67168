package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AbTestVipPopup {

    public static final int STABLE = 0;
    @NotNullMarker
    public final String key;

    public AbTestVipPopup() {
        this.key = "ab_vip_popup_key";
    }

    /**
     * Always returns UserType.B; key plays no part in the result.
     */
    @NotNullMarker
    public final com.calsavik.calendartime.utils.PayChannelType.UserType getUserType() {
        return com.calsavik.calendartime.utils.PayChannelType.UserType.B;
    }

    public final void init() {
    }
}
