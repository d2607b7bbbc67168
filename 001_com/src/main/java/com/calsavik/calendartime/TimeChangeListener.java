package com.calsavik.calendartime;

/** Told by the time picker's wheels each time the selected time changes. */
public interface TimeChangeListener {
    void onTimeChanged();
}
