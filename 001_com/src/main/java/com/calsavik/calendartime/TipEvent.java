/*
 * An immutable value object holding one content string. Its copy, component1, equals and hashCode
 * all depend only on content, in the manner of a data class.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Objects;

@StabilityInferred(parameters = 0)
public final class TipEvent {
    public static final int $stable = 0;
    @NotNull
    public final String content;

    public TipEvent() {
        this("");
    }

    // Bit 0 of mask set means "keep the current content"
    public static TipEvent copy$default(TipEvent event, String content, int mask, Object unused) {
        // For example, with mask 1, copy$default(e, "x", 1, null) returns a new TipEvent with e's
        // content and ignores "x". With mask 0, the new event has "x".
        return event.copy((mask & 1) != 0 ? event.content : content);
    }

    @NotNull
    public final String component1() {
        return content;
    }

    @NotNull
    public final TipEvent copy(@NotNull String content) {
        return new TipEvent(content);
    }

    @NotNull
    public final String getContent() {
        return content;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipEvent)) {
            return false;
        }
        TipEvent event = (TipEvent) other;
        // Objects.equals compares content by value, so two separate events with the same text are
        // equal.
        if (!Objects.equals(content, event.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals, because equal content gives equal hash codes. This relies on content
        // being non-null, as annotated.
        return content.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ProgressMainShowAddTipEvent(content=" + content + ")";
    }

    public TipEvent(@NotNull String content) {
        this.content = content;
    }
}
