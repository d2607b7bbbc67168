/*
 * Value object for one reward entry: an int leftRes, a title, a description and a toast text that
 * defaults to "". It follows Kotlin data-class conventions, with componentN accessors, copy plus a
 * $default bridge, and equals, hashCode and toString over all four fields. Each named getter
 * returns the same field as its componentN twin; for example, getHeading and component2 both
 * return title.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RewardInfo {

    public static final int $stable = 0;
    public final int leftRes;
    @NonNull
    public final String title;
    @NonNull
    public final String desc;
    @NonNull
    public final String toastTips;

    /**
     * Each string is null-checked, so a null from Java throws here instead of being stored.
     */
    public RewardInfo(int leftRes, @NonNull String title, @NonNull String desc, @NonNull String toastTips) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(toastTips, "toastTips");
        this.leftRes = leftRes;
        this.title = title;
        this.desc = desc;
        this.toastTips = toastTips;
    }

    /**
     * Three-argument form; toastTips becomes "".
     */
    public RewardInfo(int leftRes, @NonNull String title, @NonNull String desc) {
        this(leftRes, title, desc, "");
    }

    /**
     * Default-argument bridge: when mask bit 8 is set, the passed toastTips is ignored and "" is
     * used.
     */
    public RewardInfo(int leftRes, String title, String desc, String toastTips, int mask, DefaultConstructorMarker marker) {
        this(leftRes, title, desc, (mask & 8) != 0 ? "" : toastTips);
    }

    public final int getIconRes() {
        return this.leftRes;
    }

    public final int component1() {
        return this.leftRes;
    }

    @NonNull
    public final String getHeading() {
        return this.title;
    }

    @NonNull
    public final String component2() {
        return this.title;
    }

    @NonNull
    public final String getDescription() {
        return this.desc;
    }

    @NonNull
    public final String component3() {
        return this.desc;
    }

    @NonNull
    public final String getToastMessage() {
        return this.toastTips;
    }

    @NonNull
    public final String component4() {
        return this.toastTips;
    }

    @NonNull
    public final RewardInfo copy(int leftRes, @NonNull String title, @NonNull String desc, @NonNull String toastTips) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(toastTips, "toastTips");
        return new RewardInfo(leftRes, title, desc, toastTips);
    }

    /**
     * Each mask bit keeps the current field: 1 leftRes, 2 title, 4 desc, 8 toastTips. Mask 13
     * (1+4+8) therefore changes only the title.
     */
    public static RewardInfo copy$default(RewardInfo info, int leftRes, String title, String desc, String toastTips, int mask, Object marker) {
        if ((mask & 1) != 0) {
            leftRes = info.leftRes;
        }

        if ((mask & 2) != 0) {
            title = info.title;
        }

        if ((mask & 4) != 0) {
            desc = info.desc;
        }

        if ((mask & 8) != 0) {
            toastTips = info.toastTips;
        }

        return info.copy(leftRes, title, desc, toastTips);
    }

    @Override
    @NonNull
    public String toString() {
        return "RewardInfo(leftRes=" + this.leftRes + ", title=" + this.title + ", desc=" + this.desc + ", toastTips=" + this.toastTips + ")";
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier chain over the same four fields that equals compares, so equal
        // objects share a hash.
        return ((Integer.hashCode(this.leftRes) * 31 + this.title.hashCode()) * 31 + this.desc.hashCode()) * 31 + this.toastTips.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Fields are compared in declaration order, and strings are compared by value with
        // Intrinsics.areEqual.
        if (this == other) {
            return true;
        } else if (!(other instanceof RewardInfo)) {
            return false;
        } else {
            RewardInfo otherInfo = (RewardInfo)other;
            if (this.leftRes != otherInfo.leftRes) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, otherInfo.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.desc, otherInfo.desc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toastTips, otherInfo.toastTips)) {
                return false;
            }
            return true;
        }
    }
}
