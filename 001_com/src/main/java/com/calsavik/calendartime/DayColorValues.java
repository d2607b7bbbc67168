/*
 * Immutable value holding a background alpha, a left flag alpha and an int text color, with value
 * equality over all three. copy builds a new instance from explicit values, and copyDefault lets a
 * bit mask pick which of them come from an existing instance instead.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class DayColorValues {
    public final float bgAlpha;
    public final float leftFlagAlpha;
    public final int txtColor;
    public static final int $stable = 0;

    public DayColorValues(float bgAlpha, float leftFlagAlpha, int txtColor) {
        this.bgAlpha = bgAlpha;
        this.leftFlagAlpha = leftFlagAlpha;
        this.txtColor = txtColor;
    }

    public final float getBgAlpha() {
        return this.bgAlpha;
    }

    public final float getLeftFlagAlpha() {
        return this.leftFlagAlpha;
    }

    public final int getTxtColor() {
        return this.txtColor;
    }

    /**
     * component1 to component3 return the fields in constructor order, for positional
     * destructuring.
     */
    public final float component1() {
        return this.bgAlpha;
    }

    public final float component2() {
        return this.leftFlagAlpha;
    }

    public final int component3() {
        return this.txtColor;
    }

    @NonNull
    public final DayColorValues copy(float bgAlpha, float leftFlagAlpha, int txtColor) {
        return new DayColorValues(bgAlpha, leftFlagAlpha, txtColor);
    }

    // each set bit in mask takes that component from values instead of the argument
    public static DayColorValues copyDefault(DayColorValues values, float bgAlpha, float leftFlagAlpha, int txtColor, int mask, Object marker) {

        // For example, mask 5 (bits 1 and 4) keeps bgAlpha and txtColor from values and uses the
        // leftFlagAlpha argument, while mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            bgAlpha = values.bgAlpha;
        }

        if ((mask & 2) != 0) {
            leftFlagAlpha = values.leftFlagAlpha;
        }

        if ((mask & 4) != 0) {
            txtColor = values.txtColor;
        }

        return values.copy(bgAlpha, leftFlagAlpha, txtColor);
    }

    @Override
    @NonNull
    public String toString() {
        return "ViewThemeModel(bgAlpha=" + this.bgAlpha + ", leftFlagAlpha=" + this.leftFlagAlpha + ", txtColor=" + this.txtColor + ")";
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes in field order with multiplier 31, so objects that
        // equals treats as equal hash alike.
        return (Float.hashCode(this.bgAlpha) * 31 + Float.hashCode(this.leftFlagAlpha)) * 31 + Integer.hashCode(this.txtColor);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DayColorValues)) {
            return false;
        } else {
            DayColorValues values = (DayColorValues) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // matches Float.hashCode.
            if (Float.compare(this.bgAlpha, values.bgAlpha) != 0) {
                return false;
            } else if (Float.compare(this.leftFlagAlpha, values.leftFlagAlpha) != 0) {
                return false;
            } else {
                return this.txtColor == values.txtColor;
            }
        }
    }
}
