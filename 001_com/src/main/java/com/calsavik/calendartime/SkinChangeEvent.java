/*
 * Immutable event carrying one launch flag, with value-style equality, copying and text form. The
 * constructor and copy variants that take an int mask support callers that omit arguments: a set
 * lowest bit means use the default. Two events are equal exactly when their flags match.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SkinChangeEvent {
    /**
     * Stability marker value read by the Compose runtime.
     */
    public static final int $stable = 0;
    public final boolean launch;

    public SkinChangeEvent() {
        this(false);
    }

    public SkinChangeEvent(boolean launch) {
        this.launch = launch;
    }

    public SkinChangeEvent(boolean launch, int mask, DefaultConstructorMarker marker) {
        // If bit 1 of the mask is set, the launch argument is ignored and false is used. For
        // example, a mask of 1 always builds false.
        this((mask & 1) != 0 ? false : launch);
    }

    public static SkinChangeEvent copy$default(SkinChangeEvent skinChangeEvent, boolean z, int i, Object obj) {
        // If bit 1 of the mask is set, the event's current flag replaces z, so a mask of 1 returns
        // a copy with the same launch value.
        if ((i & 1) != 0) {
            z = skinChangeEvent.launch;
        }
        return skinChangeEvent.copy(z);
    }

    public final boolean getLaunch() {
        return this.launch;
    }

    @NotNull
    public final SkinChangeEvent copy(boolean launch) {
        return new SkinChangeEvent(launch);
    }

    public final boolean isLaunch() {
        return this.launch;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SkinChangeEvent)) {
            return false;
        }
        SkinChangeEvent event = (SkinChangeEvent) object;
        return launch == event.launch;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false, in line with equals, which compares only this flag.
        boolean z = this.launch;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "ChangeSkinEvent(launch=" + launch + ")";
    }


}
