package com.calsavik.calendartime;

/**
 * Single-method callback that takes a string, which must not be null.
 */
public interface StringCallback {
    void accept(@NonNull2 String str);
}
