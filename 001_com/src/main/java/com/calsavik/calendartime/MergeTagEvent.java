/*
 * Immutable event that carries one type string and is compared, hashed and printed by that string
 * alone. TAG_UPDATE and TAG_CHOOSE are ready-made values for that string. copy builds a new event
 * with a replacement type, and component1 returns the same value as getType.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Objects;

@StabilityInferred(parameters = 0)
public final class MergeTagEvent {
    @NonNull
    public final String type;
    @NonNull
    public static final String TAG_UPDATE = "Tag_Updata";
    @NonNull
    public static final String TAG_CHOOSE = "ScheduleMainChooseTag";
    @NonNull
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;
    
    /**
     * Stores the type without any check; because the field is final, the value stays fixed for the
     * event's lifetime.
     */
    public MergeTagEvent(@NonNull String type) {
        this.type = type;
    }

    /**
     * Mask bit 1 keeps the current type and ignores the argument. Example: copy$default(e, "x", 1,
     * null) yields an event equal to e, while mask 0 yields one with type "x".
     */
    public static MergeTagEvent copy$default(MergeTagEvent mergeTagEvent, String type, int mask, Object obj) {
        return mergeTagEvent.copy((mask & 1) != 0 ? mergeTagEvent.type : type);
    }
    
    @NonNull
    public final String getType() {
        return type;
    }
    
    @NonNull
    public final String component1() {
        return type;
    }
    
    @NonNull
    public final MergeTagEvent copy(@NonNull String type) {
        return new MergeTagEvent(type);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MergeTagEvent)) {
            return false;
        }
        MergeTagEvent event = (MergeTagEvent) other;
        // Equality depends only on the type string, so two events built from TAG_UPDATE are equal
        // and hash alike.
        if (!Objects.equals(type, event.type)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        return type.hashCode();
    }
    
    @NonNull
    @Override
    public String toString() {
        return "MergeTagEvent(type=" + type + ")";
    }
    
    /**
     * Holds no members; the constructor that takes a marker simply delegates to the no-argument
     * one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        public Companion() {
        }
    }
}
