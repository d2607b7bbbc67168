/*
 * Mutable holder pairing a ScheduleTagTypeModel with an optional original add-time string, shaped
 * like a Kotlin data class with componentN, copy and copy$default. Equality and hashing use both
 * fields, so changing either through the setters changes the hash. An instance changed after it
 * was put into a HashSet or used as a map key won't be found under its new hash.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

@StabilityInferred(parameters = 0)
public final class TagShareEvent {

    public static final int $stable = 8;

    /**
     * Bit 1 of the mask keeps the current tag and bit 2 keeps the current add time. For example,
     * mask 3 copies both fields unchanged, while mask 2 takes the tag argument and keeps the
     * current add time.
     */
    public static /* synthetic */ TagShareEvent copy$default(TagShareEvent tagShareEvent, ScheduleTagTypeModel scheduleTagTypeModel, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            scheduleTagTypeModel = tagShareEvent.tagModel;
        }
        if ((i & 2) != 0) {
            str = tagShareEvent.oriAddTime;
        }
        return tagShareEvent.copy(scheduleTagTypeModel, str);
    }

    /**
     * 标签数据
     */
    @NonNull
    public ScheduleTagTypeModel tagModel;
    /**
     * 原始添加时间
     */
    @Nullable
    public String oriAddTime;

    public TagShareEvent(@NonNull ScheduleTagTypeModel tag, @Nullable String originalAddTime) {
        // A null tag throws NullPointerException before any field is set; a null add time is
        // allowed.
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tagModel = tag;
        this.oriAddTime = originalAddTime;
    }

    @NonNull
    public final ScheduleTagTypeModel component1() {
        return this.tagModel;
    }

    @Nullable
    public final String component2() {
        return this.oriAddTime;
    }

    @NonNull
    public final TagShareEvent copy(@NonNull ScheduleTagTypeModel tag, @Nullable String originalAddTime) {
        // Builds a fresh event from the arguments alone; the receiver's own fields are not read.
        Intrinsics.checkNotNullParameter(tag, "tag");
        return new TagShareEvent(tag, originalAddTime);
    }

    @Nullable
    public final String getOriginalAddTime() {
        return this.oriAddTime;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity shortcut. Otherwise both fields are compared with null-safe equality, so equal
        // tags with two null add times count as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagShareEvent)) {
            return false;
        }
        TagShareEvent tagShareEvent = (TagShareEvent) other;
        if (!Intrinsics.areEqual(this.tagModel, tagShareEvent.tagModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oriAddTime, tagShareEvent.oriAddTime)) {
            return false;
        }
        return true;
    }


    @NonNull
    public final ScheduleTagTypeModel getTag() {
        return tagModel;
    }

    public final void setOriAddTime(@Nullable String str) {
        this.oriAddTime = str;
    }

    public final void setTag(@NonNull ScheduleTagTypeModel scheduleTagTypeModel) {
        // The "<set-?>" string is the parameter name reported in the NullPointerException when a
        // null tag is set.
        Intrinsics.checkNotNullParameter(scheduleTagTypeModel, "<set-?>");
        this.tagModel = scheduleTagTypeModel;
    }

    @Override
    public int hashCode() {
        // The tag hash is multiplied by 31 and the add time's hash is added, with null counting as
        // 0. For example, tag hash 2 with a null add time gives 62.
        int hashCode = this.tagModel.hashCode() * 31;
        String str = this.oriAddTime;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    @NonNull
    public String toString() {
        return "Tag2ShareEvent(tag=" + this.tagModel + ", oriAddTime=" + this.oriAddTime + ")";
    }
}
