/*
 * Callbacks for a wheel's scroll start, each change, and end.
 */
package com.calsavik.calendartime;

public interface WheelScrollListener {

    void onScrollStart();

    void onScrollChanged(int currentItemPosition, int newValue);

    void onScrollEnd(int currentItemPosition, int newValue);
}
