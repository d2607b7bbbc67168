/*
 * Holds a mutable pair of an operate string and a hasRemind flag, with equality and hashing over
 * both fields. The no-argument constructor goes through the mask constructor, where each set bit
 * swaps its argument for a default: an empty string for operate and true for hasRemind.
 * copy$default uses the same bit layout but takes the skipped values from an existing instance,
 * then hands them to copy, which rejects a null operate.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LastDayOperateEvent {
    public static final int $stable = 8;
    public boolean hasRemind;
    @NonNull
    public String operate;

    public LastDayOperateEvent() {
        // Mask 3 sets both bits, so this builds operate "" with hasRemind true.
        this(null, false, 3, null);
    }

    /**
     * Bit 1 keeps the source's operate and bit 2 its flag; for example mask 2 with str "x" gives
     * operate "x" and the source's hasRemind.
     */
    public static LastDayOperateEvent copy$default(LastDayOperateEvent lastDayOperateEvent, String str, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            str = lastDayOperateEvent.operate;
        }
        if ((i & 2) != 0) {
            z = lastDayOperateEvent.hasRemind;
        }
        return lastDayOperateEvent.copy(str, z);
    }

    @NonNull
    public final String component1() {
        return this.operate;
    }

    public final boolean component2() {
        return this.hasRemind;
    }

    @NonNull
    public final LastDayOperateEvent copy(@NonNull String operate, boolean hasRemind) {
        Intrinsics.checkNotNullParameter(operate, "operate");
        return new LastDayOperateEvent(operate, hasRemind);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastDayOperateEvent)) {
            return false;
        }
        LastDayOperateEvent lastDayOperateEvent = (LastDayOperateEvent) obj;
        if (!Intrinsics.areEqual(this.operate, lastDayOperateEvent.operate)) {
            return false;
        }
        return this.hasRemind == lastDayOperateEvent.hasRemind;
    }

    public final boolean getHasRemind() {
        return this.hasRemind;
    }

    @NonNull
    public final String getOperate() {
        return this.operate;
    }

    public int hashCode() {
        // Result is 31 times the string hash, plus 1 when hasRemind is true and plus 0 otherwise,
        // so equal objects hash alike.
        int hashCode = this.operate.hashCode() * 31;
        boolean z = this.hasRemind;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        return hashCode + i;
    }

    public final void setHasRemind(boolean z) {
        this.hasRemind = z;
    }

    public final void setOperate(@NonNull String operate) {
        // The null check keeps operate non-null, which hashCode and the no-argument path rely on
        // since both read or build it directly.
        Intrinsics.checkNotNullParameter(operate, "<set-?>");
        this.operate = operate;
    }

    @NonNull
    public String toString() {
        return "LastDayOperateEvent(operate=" + this.operate + ", hasRemind=" + this.hasRemind + ")";
    }

    public LastDayOperateEvent(@NonNull String operate, boolean z) {
        Intrinsics.checkNotNullParameter(operate, "operate");
        this.operate = operate;
        this.hasRemind = z;
    }

    public LastDayOperateEvent(String str, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? true : z);
    }
}
