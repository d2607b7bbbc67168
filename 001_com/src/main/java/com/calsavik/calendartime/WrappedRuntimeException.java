package com.calsavik.calendartime;

@InternalApi
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(@NonNull2 String s, @NonNull2 Throwable e) {
        super(s, e);
    }
}
