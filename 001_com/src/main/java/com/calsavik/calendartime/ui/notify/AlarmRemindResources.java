/*
 * Holds a fixed list of drawable resource ids for alarm reminder backgrounds. The list can be
 * reached through the static field, the static getter, or the Companion instance, which only
 * delegates to the static getter.
 */
package com.calsavik.calendartime.ui.notify;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class AlarmRemindResources {
    public static final int $stable = 0;
    @NonNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * The list has one entry, so only index 0 is valid for a caller that picks a background by
     * position.
     */
    @NonNull
    public static final List<Integer> remindBackgrounds = CollectionsKt.listOf(
            R.drawable.bg_alarm_remind_0
    );

    public AlarmRemindResources() {
    }

    public static final List getRemindBackgrounds() {
        return remindBackgrounds;
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor; COMPANION is
         * created through it with null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NonNull
        public final List<Integer> getRemindBackgrounds() {
            return AlarmRemindResources.getRemindBackgrounds();
        }
    }
}
