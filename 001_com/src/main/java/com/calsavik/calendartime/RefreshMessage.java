package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

/** Tag-list event: action ("add", "refresh", "delete", "changePos") and the tag it concerns. */
@StabilityInferred(parameters = 0)
public final class RefreshMessage {
    public static final int STABILITY_VERSION = 8;

    @Nullable2
    public String action;

    @Nullable2
    public String tagId;

    @Nullable2
    public final String getTagId() {
        return this.tagId;
    }

    @Nullable2
    public final String getAction() {
        return this.action;
    }

    public final void setTagId(@Nullable2 String str) {
        this.tagId = str;
    }

    public final void setAction(@Nullable2 String str) {
        this.action = str;
    }
}
