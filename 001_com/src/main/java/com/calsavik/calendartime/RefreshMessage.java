/*
 * Mutable holder of two nullable strings whose getters and setters read and write the public
 * fields directly, with no checks.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

/** Tag-list event: action ("add", "refresh", "delete", "changePos") and the tag it concerns. */
@StabilityInferred(parameters = 0)
public final class RefreshMessage {
    public static final int $stable = 8;

    /**
     * The field is public, so code can change it without setAction; both paths write the same
     * value.
     */
    @Nullable
    public String action;

    @Nullable
    public String tagId;

    @Nullable
    public final String getTagId() {
        return this.tagId;
    }

    @Nullable
    public final String getAction() {
        return this.action;
    }

    public final void setTagId(@Nullable String str) {
        this.tagId = str;
    }

    public final void setAction(@Nullable String str) {
        this.action = str;
    }
}
