/*
 * Declares a one-method callback interface that receives a boolean flag.
 */
package com.calsavik.calendartime;

public interface StateChangeListener {
    void onStateChanged(boolean active);
}
