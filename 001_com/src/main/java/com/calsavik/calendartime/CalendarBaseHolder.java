/*
 * Adds no members of its own, so it behaves exactly like ViewPortHandler.
 */
package com.calsavik.calendartime;

public class CalendarBaseHolder extends ViewPortHandler {
}
