package com.calsavik.calendartime;

/**
 * The value is marked non-null, so implementations need not check for null.
 */
public interface OnStringResultListener {
    void onResult(@NonNull2 String value);
}
