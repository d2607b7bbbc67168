/*
 * Wraps a java.util.stream.Stream in a StreamBackedSequence so it can be used as a StreamSequence.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import java.util.stream.Stream;

public final class StreamSequences {
    @NotNull
    public static final <T> StreamSequence<T> asSequence(@NotNull Stream<T> stream) {
        return new StreamBackedSequence<>(stream);
    }
}
