/*
 * Immutable value that holds one show flag and offers Kotlin data-class style copy, component
 * access, equality and hashing. The no-argument constructor goes through the defaults constructor
 * with mask 1. It therefore yields show = true, not false. copy$default uses the same bit-0
 * convention to keep the current flag.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ServiceMsgEvent {
    public static final int $stable = 0;
    public final boolean show;

    // bit 0 of the mask means the current value is kept
    public static ServiceMsgEvent copy$default(ServiceMsgEvent serviceMsgEvent, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = serviceMsgEvent.show;
        }
        return serviceMsgEvent.copy(z);
    }

    public ServiceMsgEvent() {
        // Bit 0 of the mask is set here, so the false argument is ignored and show becomes true.
        this(false, 1, null);
    }

    public final boolean component1() {
        return this.show;
    }

    @NonNull
    public final ServiceMsgEvent copy(boolean show2) {
        return new ServiceMsgEvent(show2);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceMsgEvent)) {
            return false;
        }
        return this.show == ((ServiceMsgEvent) other).show;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false. This agrees with equals, which compares nothing
        // but show.
        int z = this.show ? 1 : 0;
        if (z == 0) {
            return z;
        }
        return 1;
    }

    @Override
    @NonNull
    public String toString() {
        return "FeedbackNotifyEvent(show=" + this.show + ")";
    }

    public ServiceMsgEvent(boolean show2) {
        this.show = show2;
    }

    // bit 0 of the mask selects the default value true
    public ServiceMsgEvent(boolean z, int i, DefaultConstructorMarker defaultsMarker) {
        this((i & 1) != 0 ? true : z);
    }

    public final boolean isShow() {
        return this.show;
    }
}
