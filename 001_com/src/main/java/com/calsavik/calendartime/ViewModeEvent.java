package com.calsavik.calendartime;

/** The calendar view mode picked in the schedule side menu: 0 month, 1 week, 2 three days, 3 day. */
public class ViewModeEvent {
    private int viewMode;

    public int getViewMode() { return viewMode; }

    public void setViewMode(int viewMode) { this.viewMode = viewMode; }
}
