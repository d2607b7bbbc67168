/*
 * Immutable value holding one non-null addTime string, with copy, equality, hashing and text form
 * all derived from that field. The no-argument constructor goes through the mask constructor,
 * which puts an empty string in place of the omitted value.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
        parameters = 0
)
public final class AddTempScheduleFinish {
    public static final int $stable = 0;

    @NonNull
    public final String addTime;

    @NonNull
    public final String component1() {
        return this.addTime;
    }

    /**
     * Bit 1 of the mask marks addTime as omitted, so the receiver's current value is kept; with
     * mask 0 the passed str is used. The trailing Object is not read.
     */
    public static AddTempScheduleFinish copy$default(AddTempScheduleFinish addTempScheduleFinish, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = addTempScheduleFinish.addTime;
        }
        return addTempScheduleFinish.copy(str);
    }

    @NonNull
    public final AddTempScheduleFinish copy(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "addTime");
        return new AddTempScheduleFinish(str);
    }

    public AddTempScheduleFinish() {
        this((String)null, 1, (DefaultConstructorMarker)null);
    }

    @NonNull
    public final String getAddTime() {
        return this.addTime;
    }

    public AddTempScheduleFinish(@NonNull String addTime) {
        Intrinsics.checkNotNullParameter(addTime, "addTime");
        this.addTime = addTime;
    }

    /**
     * When bit 1 of mask is set the given addTime is discarded and an empty string is used
     * instead; the marker only tells this signature apart and is never read.
     */
    public AddTempScheduleFinish(String addTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : addTime);
    }

    @Override
    @NonNull
    public String toString() {
        return "AddTempScheduleFinish(addTime=" + this.addTime + ")";
    }

    @Override
    public int hashCode() {
        return this.addTime.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Instances are equal exactly when their addTime strings are equal, which matches hashCode
        // hashing only that string.
        if (this == other) {
            return true;
        } else if (!(other instanceof AddTempScheduleFinish)) {
            return false;
        } else {
            AddTempScheduleFinish that = (AddTempScheduleFinish)other;
            return Intrinsics.areEqual(this.addTime, that.addTime);
        }
    }
}
