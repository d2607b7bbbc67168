package com.calsavik.calendartime;

/** Posted on EventBus by the schedule lists: action "add", "update" or "delete". */
public class EventMessage {
    private String action;

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
}
