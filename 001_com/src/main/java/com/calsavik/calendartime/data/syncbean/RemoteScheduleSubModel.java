/*
 * Holds thirteen fields of one record, twelve Strings and an Integer longRemind, with accessor
 * pairs that do nothing but store and return.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScheduleSubModel {
    private String action;
    private String addTime;
    private String allDayRemindTime;
    private String bellString;
    /**
     * executorId ends in a lower-case d here, while RemoteScheduleModule and
     * RemoteScheduleChildModel spell it executorID. The accessors follow each spelling, so code
     * moving the value between classes calls getExecutorId here and getExecutorID there.
     */
    private String executorId;
    private String listingNote;
    /**
     * longRemind is an Integer here but a String in RemoteScheduleModule, and unboxing a null
     * longRemind to int throws NullPointerException.
     */
    private Integer longRemind;
    /**
     * modifyDate, like addTime and updateTime, is stored as text and is never parsed or validated.
     */
    private String modifyDate;
    private String remind;
    private String remindTypeString;
    /**
     * scheduleId is a plain String with no check against any other object.
     */
    private String scheduleId;
    private String selectedCustomRemindTypeString;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getAllDayRemindTime() { return allDayRemindTime; }
    public void setAllDayRemindTime(String v) { this.allDayRemindTime = v; }
    public String getBellString() { return bellString; }
    public void setBellString(String v) { this.bellString = v; }
    public String getExecutorId() { return executorId; }
    public void setExecutorId(String v) { this.executorId = v; }
    public String getListingNote() { return listingNote; }
    public void setListingNote(String v) { this.listingNote = v; }
    public Integer getLongRemind() { return longRemind; }
    public void setLongRemind(Integer v) { this.longRemind = v; }
    public String getModifyDate() { return modifyDate; }
    public void setModifyDate(String v) { this.modifyDate = v; }
    public String getRemind() { return remind; }
    public void setRemind(String v) { this.remind = v; }
    public String getRemindTypeString() { return remindTypeString; }
    public void setRemindTypeString(String v) { this.remindTypeString = v; }
    public String getScheduleId() { return scheduleId; }
    public void setScheduleId(String v) { this.scheduleId = v; }
    public String getSelectedCustomRemindTypeString() { return selectedCustomRemindTypeString; }
    public void setSelectedCustomRemindTypeString(String v) { this.selectedCustomRemindTypeString = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
