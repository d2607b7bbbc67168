package com.calsavik.calendartime;

/** Which kind of page the schedule side menu switched to. */
public class PageTypeEvent {
    private ScheduleKind pageType;

    public ScheduleKind getPageType() { return pageType; }

    public void setPageType(ScheduleKind pageType) { this.pageType = pageType; }
}
