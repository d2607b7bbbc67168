/*
 * Maps each calendar constant to a fixed integer raw value, with Companion.ofRaw doing the reverse
 * lookup from an int back to a constant.
 */
package com.calsavik.calendartime.flutter.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum CalendarType {
    GOOGLE(0),
    OUTLOOK(1);

    /**
     * Built once from values() when the enum loads, so getEntries returns the same object on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull
    public static final Companion Companion = new Companion(null);

    CalendarType(int raw) {
        this.raw = raw;
    }

    private final int raw;

    public final int getRaw() {
        return raw;
    }

    @NonNull
    public static EnumEntries<CalendarType> getEntries() {
        return $ENTRIES;
    }


    public static final class Companion {
        private Companion() {
        }

        // Returns the first constant whose raw value matches, or null if none does.
        @Nullable
        public final CalendarType ofRaw(int raw) {
            CalendarType[] types = CalendarType.values();
            int index = 0;

            CalendarType result;
            // Scans in declaration order: raw 1 stops at OUTLOOK on the second step, while raw 2
            // runs past the end and yields null.
            while (true) {
                if (index >= types.length) {
                    result = null;
                    break;
                }

                CalendarType type = types[index];
                if (type.getRaw() == raw) {
                    result = type;
                    break;
                }

                ++index;
            }

            return result;
        }

        // Used by the static Companion field initializer.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
