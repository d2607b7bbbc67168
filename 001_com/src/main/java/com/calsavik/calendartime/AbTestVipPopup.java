/*
 * Holds a fixed key string and a user-type query that yields UserType.B on every call; init has an
 * empty body, so calling it changes nothing.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AbTestVipPopup {

    public static final int STABLE = 0;
    @NotNull
    public final String key;

    public AbTestVipPopup() {
        this.key = "ab_vip_popup_key";
    }

    @NotNull
    public final com.calsavik.calendartime.utils.PayChannelType.UserType getUserType() {
        return com.calsavik.calendartime.utils.PayChannelType.UserType.B;
    }

    public final void init() {
    }
}
