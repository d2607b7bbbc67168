package com.calsavik.calendartime;

import kotlin.jvm.functions.Function1;

/**
 * Maps an exception class to a function that turns a thrown exception into another one.
 */
public abstract class ExceptionMapper {
    @NonNull2
    public abstract Function1<Throwable, Throwable> mapException(@NonNull2 Class<? extends Throwable> cls);
}
