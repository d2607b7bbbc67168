/*
 * Abstract strategy that, for a given Throwable class, returns a function converting exceptions.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;

public abstract class ExceptionMapper {
    @NonNull
    public abstract Function1<Throwable, Throwable> mapException(@NonNull Class<? extends Throwable> cls);
}
