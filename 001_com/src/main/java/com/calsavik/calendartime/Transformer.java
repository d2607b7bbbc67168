package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;

/**
 * Transforms a value of type [T] into a value of type [D].
 */
@SinceKotlin(version = "1.4")
public interface Transformer<T, D> {

    /**
     * Produces a D from the value; backSide must not be null.
     */
    D transform(T from, @NotNull MayBeMapPathImpl<?> backSide);

}
