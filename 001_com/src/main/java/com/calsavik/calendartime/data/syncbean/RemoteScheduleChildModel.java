/*
 * Holds seventeen String fields of one record, with a getter and setter for each and no other
 * behaviour. Even allDay and remind are Strings here, unlike the Integer allDay and remind in
 * RemoteScheduleModule, so values moved between the two classes have to be converted by the
 * caller.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScheduleChildModel {
    private String action;
    private String addTime;
    private String allDay;
    private String allDayRemindTime;
    /**
     * beginTime, endTime and sortTime are stored as text and never parsed, so any ordering by them
     * depends on the format of the text supplied.
     */
    private String beginTime;
    private String endTime;
    private String executorID;
    private String finishedListingDateString;
    private String listingContent;
    private String listingNote;
    /**
     * PID is the only field named in capitals, and its accessors are getPID and setPID. Under
     * JavaBeans naming, a name whose first two letters after get are capitals keeps the property
     * name PID instead of lowercasing it.
     */
    private String PID;
    private String remind;
    private String remindTypeString;
    private String schedulerSubID;
    private String sortTime;
    private String updateTime;
    /**
     * upperID and schedulerSubID are kept as given; nothing here checks them against any other
     * object.
     */
    private String upperID;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getAllDay() { return allDay; }
    public void setAllDay(String v) { this.allDay = v; }
    public String getAllDayRemindTime() { return allDayRemindTime; }
    public void setAllDayRemindTime(String v) { this.allDayRemindTime = v; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String v) { this.beginTime = v; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String v) { this.endTime = v; }
    public String getExecutorID() { return executorID; }
    public void setExecutorID(String v) { this.executorID = v; }
    public String getFinishedListingDateString() { return finishedListingDateString; }
    public void setFinishedListingDateString(String v) { this.finishedListingDateString = v; }
    public String getListingContent() { return listingContent; }
    public void setListingContent(String v) { this.listingContent = v; }
    public String getListingNote() { return listingNote; }
    public void setListingNote(String v) { this.listingNote = v; }
    public String getPID() { return PID; }
    public void setPID(String v) { this.PID = v; }
    public String getRemind() { return remind; }
    public void setRemind(String v) { this.remind = v; }
    public String getRemindTypeString() { return remindTypeString; }
    public void setRemindTypeString(String v) { this.remindTypeString = v; }
    public String getSchedulerSubID() { return schedulerSubID; }
    public void setSchedulerSubID(String v) { this.schedulerSubID = v; }
    public String getSortTime() { return sortTime; }
    public void setSortTime(String v) { this.sortTime = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getUpperID() { return upperID; }
    public void setUpperID(String v) { this.upperID = v; }
}
