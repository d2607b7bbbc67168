package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function1;

public final class ULongArrayKt {
    /**
     * Creates an array whose i-th element is the result of init invoked on i.
     */
    @SinceKotlin(
      version = "1.3"
    )
    @m34
    @q83
    public static final long[] ulongArrayInit(int size, Function1<? super Integer, ULong> init) {
       // A negative size throws NegativeArraySizeException. init runs once per index, in order
       // from 0 to size - 1.
       long[] array = new long[size];

       for (int i = 0; i < size; i++) {
          array[i] = init.invoke(i).l0();
       }

       return ULongArray.f(array);
    }

    /**
     * Returns the given elements as a ULong array.
     */
    @SinceKotlin(
      version = "1.3"
    )
    @m34
    @q83
    public static final long[] ulongArrayOf(long... elements) {
       // Returns the very array it receives, so later changes by either side are shared.
       return elements;
    }
}
