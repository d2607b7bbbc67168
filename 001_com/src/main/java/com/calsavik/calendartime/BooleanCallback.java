/*
 * Single-method callback that hands a boolean outcome to its implementer.
 */
package com.calsavik.calendartime;

public interface  BooleanCallback {
    void onResult(boolean result);
}
