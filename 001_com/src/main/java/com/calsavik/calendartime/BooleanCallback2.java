/*
 * Callback that receives a single boolean result through onResult.
 */
package com.calsavik.calendartime;

public interface BooleanCallback2 {
    void onResult(boolean value);
}
