/*
 * Holds one axis label: its text (mCoord), a marked flag (isShow) and a unit suffix, all three
 * changeable through setters. Equality and hashing use only the text, so two labels with the same
 * text but different flags or units are equal and collide in hash sets; equals and hashCode must
 * change together. The copy and component methods give value-style access, and copy$default fills
 * in any argument the caller leaves out from an existing label.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

// 轴
@StabilityInferred(parameters = 0)
public final class AxisLabel {
    public static final int STABILITY_BITS;
    @NonNull
    private String mCoord;
    private boolean isShow;
    @NonNull
    private String unit;

    public AxisLabel(@NonNull String mCoord, boolean z, @NonNull String unit) {
        // Intrinsics.checkNotNullParameter throws on a null argument, so neither string field can
        // start out null.
        Intrinsics.checkNotNullParameter(mCoord, "mCoord");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.mCoord = mCoord;
        this.isShow = z;
        this.unit = unit;
    }

    /** A label with the minute unit. */
    public AxisLabel(@NonNull String mCoord, boolean z) {
        this(mCoord, z, MINUTE_UNIT);
    }

    public static /* synthetic */ AxisLabel copy$default(AxisLabel coordPoint, String str, boolean z, String str2, int i, Object obj) {
        // Bits of i choose which arguments take the label's current values: 1 for text, 2 for
        // flag, 4 for unit; for example i = 5 keeps the given flag but reuses the text and unit.
        if ((i & 1) != 0) {
            str = coordPoint.mCoord;
        }
        if ((i & 2) != 0) {
            z = coordPoint.isShow;
        }
        if ((i & 4) != 0) {
            str2 = coordPoint.unit;
        }
        return coordPoint.copy(str, z, str2);
    }

    @NonNull
    public final String component1() {
        return this.mCoord;
    }

    public final boolean component2() {
        return this.isShow;
    }

    @NonNull
    public final String component3() {
        return this.unit;
    }

    @NonNull
    public final AxisLabel copy(@NonNull String mCoord, boolean isShow, @NonNull String unit) {
        Intrinsics.checkNotNullParameter(mCoord, "mCoord");
        Intrinsics.checkNotNullParameter(unit, "unit");
        return new AxisLabel(mCoord, isShow, unit);
    }

    public boolean equals(@Nullable Object obj) {
        boolean result;
        // Labels compare by text alone; any other object falls back to Object's identity
        // comparison.
        if (obj instanceof AxisLabel) {
            result = Intrinsics.areEqual(this.mCoord, ((AxisLabel) obj).mCoord);
        } else {
            result = super.equals(obj);
        }
        return result;
    }

    @NonNull
    public final String getText() {
        return this.mCoord;
    }

    @NonNull
    public final String getSuffix() {
        return this.unit;
    }

    public final boolean isMarked() {
        return this.isShow;
    }

    /**
     * Example: mCoord "a" (hash 97) gives 97; isShow and unit do not affect the hash, as in equals.
     */
    public int hashCode() {
        return this.mCoord.hashCode();
    }

    public final void setMCoord(@NonNull String str) {
        // The setters keep the same non-null rule that the constructor enforces.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.mCoord = str;
    }

    public final void setShow(boolean z) {
        this.isShow = z;
    }

    public final void setUnit(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.unit = str;
    }

    @NonNull
    public String toString() {
        return "CoordPoint(mCoord=" + this.mCoord + ", isShow=" + this.isShow + ", unit=" + this.unit + ")";
    }

    public AxisLabel(String str, boolean z, String str2, int i, DefaultConstructorMarker marker) {
        // Bit 4 of i replaces the given unit with the minute unit "m", so i = 4 with str2 = "h"
        // still yields "m".
        this(str, z, (i & 4) != 0 ? "m" : str2);
    }

    @NonNull
    public static final String MINUTE_UNIT = "m";
    @NonNull
    public static final String HOUR_UNIT = "h";
    @NonNull
    public static final Companion Companion = new Companion(null);

    static {
        STABILITY_BITS = 8;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
