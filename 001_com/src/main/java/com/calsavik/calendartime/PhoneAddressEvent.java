package com.calsavik.calendartime;

/** Posted on EventBus after a birthday was saved or picked from the contacts: the addTime of that record (null closes the detail page). */
public class PhoneAddressEvent {
    private Long addTime;

    public Long getAddTime() { return addTime; }
    public void setAddTime(Long addTime) { this.addTime = addTime; }
}
