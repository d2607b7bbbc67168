/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package com.calsavik.calendartime;

public interface Callback2 {
    void run();
}
