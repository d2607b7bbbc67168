package com.calsavik.calendartime;

/** One occurrence read from the system calendar (CalendarContract.Instances). Times in ms; days are Julian day numbers. */
public class CalendarEvent {
    private final long eventId;
    private final String title;
    private final String description;
    private final int allDay;
    private final long begin;
    private final long end;
    private final int startDay;
    private final int endDay;
    private final int color;

    public CalendarEvent(long eventId, String title, String description, int allDay, long begin, long end, int startDay, int endDay, int color) {
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.allDay = allDay;
        this.begin = begin;
        this.end = end;
        this.startDay = startDay;
        this.endDay = endDay;
        this.color = color;
    }

    public long getEventId() { return eventId; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public int getAllDay() { return allDay; }
    public long getBegin() { return begin; }
    public long getEnd() { return end; }
    public int getStartDay() { return startDay; }
    public int getEndDay() { return endDay; }
    public int getColor() { return color; }
}
