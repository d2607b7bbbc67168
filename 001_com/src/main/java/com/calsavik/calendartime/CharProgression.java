/*
 * Immutable progression of chars that runs from start toward an end bound by a fixed non-zero
 * step, in the shape of Kotlin's char progression. The constructor replaces the end bound with the
 * last value the step actually reaches, so start, last and step fully describe the sequence.
 * Iteration, emptiness, equality, hashing and text output all read these three fields.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public class CharProgression implements Iterable<Character>, KMappedMarker {
    public final char start;
    public final char last;
    public final int step;
    @NonNull
    public static final Companion Companion = new Companion(null);

    public CharProgression(char start, char endInclusive, int step) {
        // A zero step would never advance.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // In int arithmetic -Integer.MIN_VALUE is still Integer.MIN_VALUE, and toString negates
        // negative steps.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.start = start;
        // last is the final element the step lands on, not the bound. For example, 'a' to 'f' with
        // step 2 reaches 'a', 'c', 'e', so last is 'e'.
        this.last = (char) ProgressionUtilKt.getProgressionLastElement((int) start, (int) endInclusive, step);
        this.step = step;
    }

    public final char getFirst() {
        return this.start;
    }

    public final char getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    @NonNull
    public CharIterator iterator() {
        return new CharProgressionIterator(this.start, this.last, this.step);
    }

    public boolean isEmpty() {
        // With a positive step the progression is empty when start is past last; with a negative
        // step it is empty when start is below last. For example, 'c'..'a' with step 1 is empty,
        // but 'c' downTo 'a' with step -1 is not.
        return this.step > 0 ? Intrinsics.compare(this.start, this.last) > 0 : Intrinsics.compare(this.start, this.last) < 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Any two empty progressions compare equal regardless of their bounds. This matches
        // hashCode, which returns -1 for every empty one.
        return (other instanceof CharProgression) && ((isEmpty() && ((CharProgression) other).isEmpty()) || (this.start == ((CharProgression) other).start && this.last == ((CharProgression) other).last && this.step == ((CharProgression) other).step));
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 'a'..'c' step 1 the hash is 31 * (31 * 97 + 99) + 1 = 31 * 3106 + 1 = 96287.
        return (31 * ((31 * this.start) + this.last)) + this.step;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb;
        int step;
        if (this.step > 0) {
            sb = new StringBuilder();
            sb.append(this.start);
            sb.append("..");
            sb.append(this.last);
            sb.append(" step ");
            step = this.step;
        } else {
            sb = new StringBuilder();
            sb.append(this.start);
            sb.append(" downTo ");
            sb.append(this.last);
            sb.append(" step ");
            // A negative step is printed as its magnitude after downTo, so step -2 from 'e' to 'a'
            // reads "e downTo a step 2".
            step = -this.step;
        }
        sb.append(step);
        return sb.toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NonNull
        public final CharProgression fromClosedRange(char rangeStart, char rangeEnd, int step) {
            return new CharProgression(rangeStart, rangeEnd, step);
        }
    }
}
