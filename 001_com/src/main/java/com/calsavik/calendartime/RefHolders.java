package com.calsavik.calendartime;

/**
 * Mutable boxes for values that a listener or runnable changes and its creator reads back later
 * (counters across callbacks, a timer or adapter created after the listener, a page index).
 * The field is public so Kotlin reads and writes it as {@code holder.value}.
 */
public final class RefHolders {

    private RefHolders() {
    }

    /** A mutable int, 0 unless given. */
    public static final class IntRef {
        public int value;

        public IntRef() {
        }

        public IntRef(int value) {
            this.value = value;
        }
    }

    /** A mutable long, 0 unless given (used for delays in milliseconds). */
    public static final class LongRef {
        public long value;

        public LongRef() {
        }

        public LongRef(long value) {
            this.value = value;
        }
    }

    /** A mutable reference, null until set unless given. */
    public static final class Holder<T> {
        public T value;

        public Holder() {
        }

        public Holder(T value) {
            this.value = value;
        }
    }
}
