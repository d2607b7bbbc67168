/*
 * Callback interface with two events: a reset, and the arrival of a long value.
 */
package com.calsavik.calendartime;

public interface ValueListener2 {
    void onReset();

    void onValue(long value);
}
