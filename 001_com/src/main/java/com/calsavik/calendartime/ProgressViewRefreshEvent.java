package com.calsavik.calendartime;

/** Asks the progress (view) tab to reload; type 0 reloads the current view. */
public class ProgressViewRefreshEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
