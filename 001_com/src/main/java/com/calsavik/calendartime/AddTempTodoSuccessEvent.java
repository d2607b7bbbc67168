/*
 * Holds one mutable, non-null string, addTime, as a data value with copy, component, equals and
 * hashCode support. The no-argument constructor goes through the default-marker constructor, which
 * substitutes an empty string when bit 1 of the mask is set, so a fresh instance has addTime equal
 * to "". Equality and hashing depend only on addTime, so changing it through the setter also
 * changes the hash of an instance already stored in a hash-based collection.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AddTempTodoSuccessEvent {
    public static final int $stable = 8;

    @NotNull
    public String addTime;

    public AddTempTodoSuccessEvent() {
        // Mask 1 marks addTime as omitted, so the delegate constructor uses "" instead of the
        // passed null.
        this(null, 1, null);
    }

    /**
     * Bit 1 of the mask means the caller left out the argument, so the current addTime is reused;
     * e.g. copy$default(e, null, 1, null) returns an equal copy of e.
     */
    public static /* synthetic */ AddTempTodoSuccessEvent copy$default(AddTempTodoSuccessEvent addTempTodoSuccessEvent, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = addTempTodoSuccessEvent.addTime;
        }
        return addTempTodoSuccessEvent.copy(str);
    }

    @NotNull
    public final String component1() {
        return this.addTime;
    }

    @NotNull
    public final AddTempTodoSuccessEvent copy(@NotNull String addTime) {
        Intrinsics.checkNotNullParameter(addTime, "addTime");
        return new AddTempTodoSuccessEvent(addTime);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTempTodoSuccessEvent)) {
            return false;
        }
        AddTempTodoSuccessEvent addTempTodoSuccessEvent = (AddTempTodoSuccessEvent) obj;
        if (Intrinsics.areEqual(this.addTime, addTempTodoSuccessEvent.addTime)) {
            return true;
        }
        return false;
    }

    @NotNull
    public final String getAddTime() {
        return this.addTime;
    }

    public int hashCode() {
        return this.addTime.hashCode();
    }

    public final void setAddTime(@NotNull String str) {
        // The check throws before the assignment, so addTime cannot become null through the
        // setter.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.addTime = str;
    }

    @NotNull
    public String toString() {
        return "AddTempTodoSucEvent(addTime=" + this.addTime + ")";
    }

    public AddTempTodoSuccessEvent(@NotNull String addTime) {
        Intrinsics.checkNotNullParameter(addTime, "addTime");
        this.addTime = addTime;
    }

    public AddTempTodoSuccessEvent(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str);
    }
}
