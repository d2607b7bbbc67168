package com.calsavik.calendartime;

/** Asks the schedule side menu to reload its rows. */
public class RefreshUIEvent {
}
