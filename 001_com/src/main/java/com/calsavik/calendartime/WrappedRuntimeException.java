/*
 * Unchecked exception that carries a message and wraps the causing Throwable.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

@InternalApi
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(@NonNull String s, @NonNull Throwable e) {
        super(s, e);
    }
}
