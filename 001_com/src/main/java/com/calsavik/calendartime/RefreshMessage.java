package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RefreshMessage {
    public static final int STABILITY_VERSION = 8;

    @Nullable2
    public String firstValue;

    @Nullable2
    public String secondValue;

    @Nullable2
    public final String getSecondValue() {
        return this.secondValue;
    }

    @Nullable2
    public final String getFirstValue() {
        return this.firstValue;
    }

    public final void setSecondValue(@Nullable2 String str) {
        this.secondValue = str;
    }

    public final void setFirstValue(@Nullable2 String str) {
        this.firstValue = str;
    }
}
