package com.calsavik.calendartime;

/** Schedule data changed; action says how ("add", "update", "delete", "deleteAll", "refreshAll", "complete", ...). */
public class RefreshEvent8 {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
