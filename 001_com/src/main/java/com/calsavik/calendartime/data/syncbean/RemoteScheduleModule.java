/*
 * Holds thirty-seven fields of one record behind getter and setter pairs that do nothing beyond
 * storing and returning references. Five fields are Integers (allDay, notEnd, priorityType,
 * remind, repeatType), three are Booleans (autoPutOff, buildCron, fixedTime) and the rest are
 * Strings, and all of them start null. The Boolean accessors are named getX rather than isX, which
 * JavaBeans naming expects, because the is prefix applies only to primitive boolean.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScheduleModule {
    private String action;
    private String addTime;
    /**
     * allDay is an Integer here but a String in RemoteScheduleChildModel, so copying it between
     * them needs a conversion such as Integer.valueOf, which throws NumberFormatException on
     * non-numeric text.
     */
    private Integer allDay;
    private String allDayRemindTime;
    private String allDeleteListingDateString;
    /**
     * autoPutOff, buildCron and fixedTime are Boolean, so each has three states: true, false, and
     * null when never set. Writing if (getAutoPutOff()) throws NullPointerException in the null
     * case, while Boolean.TRUE.equals(getAutoPutOff()) treats null as false.
     */
    private Boolean autoPutOff;
    private String beginTime;
    /**
     * beginTimeInit and endTimeInit are separate fields from beginTime, endTime, oriBeginTime and
     * oriEndTime. Setting one never changes another, so a caller changing a time must set each
     * related field it wants to match.
     */
    private String beginTimeInit;
    private String bellString;
    private String bellType;
    private Boolean buildCron;
    private String className;
    private String customRepeatString;
    private String endRepeatDate;
    private String endTime;
    private String endTimeInit;
    /**
     * executorID and userID are Strings here, unlike the Long and Integer userID fields of other
     * payloads.
     */
    private String executorID;
    private String finishedListingDateString;
    private Boolean fixedTime;
    private String listingContent;
    private String listingNote;
    /**
     * longRemind is a String here but an Integer in RemoteScheduleSubModel. The reverse holds for
     * remind, which is an Integer here and a String in RemoteScheduleSubModel and
     * RemoteScheduleChildModel.
     */
    private String longRemind;
    private String monthBackground;
    private Integer notEnd;
    private String oriBeginTime;
    private String oriEndTime;
    private Integer priorityType;
    private Integer remind;
    private String remindTypeString;
    private String repeatText;
    /**
     * repeatType is an Integer while repeatText, customRepeatString and endRepeatDate are Strings,
     * and this class keeps no link between them, so setting one leaves the others as they were.
     */
    private Integer repeatType;
    private String role;
    private String selectedCustomRemindTypeString;
    private String sortTime;
    /**
     * timeZoneName is stored as raw text and never resolved, so an unknown zone name is not
     * detected here.
     */
    private String timeZoneName;
    private String updateTime;
    private String userID;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public Integer getAllDay() { return allDay; }
    public void setAllDay(Integer v) { this.allDay = v; }
    public String getAllDayRemindTime() { return allDayRemindTime; }
    public void setAllDayRemindTime(String v) { this.allDayRemindTime = v; }
    public String getAllDeleteListingDateString() { return allDeleteListingDateString; }
    public void setAllDeleteListingDateString(String v) { this.allDeleteListingDateString = v; }
    public Boolean getAutoPutOff() { return autoPutOff; }
    public void setAutoPutOff(Boolean v) { this.autoPutOff = v; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String v) { this.beginTime = v; }
    public String getBeginTimeInit() { return beginTimeInit; }
    public void setBeginTimeInit(String v) { this.beginTimeInit = v; }
    public String getBellString() { return bellString; }
    public void setBellString(String v) { this.bellString = v; }
    public String getBellType() { return bellType; }
    public void setBellType(String v) { this.bellType = v; }
    public Boolean getBuildCron() { return buildCron; }
    public void setBuildCron(Boolean v) { this.buildCron = v; }
    public String getClassName() { return className; }
    public void setClassName(String v) { this.className = v; }
    public String getCustomRepeatString() { return customRepeatString; }
    public void setCustomRepeatString(String v) { this.customRepeatString = v; }
    public String getEndRepeatDate() { return endRepeatDate; }
    public void setEndRepeatDate(String v) { this.endRepeatDate = v; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String v) { this.endTime = v; }
    public String getEndTimeInit() { return endTimeInit; }
    public void setEndTimeInit(String v) { this.endTimeInit = v; }
    public String getExecutorID() { return executorID; }
    public void setExecutorID(String v) { this.executorID = v; }
    public String getFinishedListingDateString() { return finishedListingDateString; }
    public void setFinishedListingDateString(String v) { this.finishedListingDateString = v; }
    public Boolean getFixedTime() { return fixedTime; }
    public void setFixedTime(Boolean v) { this.fixedTime = v; }
    public String getListingContent() { return listingContent; }
    public void setListingContent(String v) { this.listingContent = v; }
    public String getListingNote() { return listingNote; }
    public void setListingNote(String v) { this.listingNote = v; }
    public String getLongRemind() { return longRemind; }
    public void setLongRemind(String v) { this.longRemind = v; }
    public String getMonthBackground() { return monthBackground; }
    public void setMonthBackground(String v) { this.monthBackground = v; }
    public Integer getNotEnd() { return notEnd; }
    public void setNotEnd(Integer v) { this.notEnd = v; }
    public String getOriBeginTime() { return oriBeginTime; }
    public void setOriBeginTime(String v) { this.oriBeginTime = v; }
    public String getOriEndTime() { return oriEndTime; }
    public void setOriEndTime(String v) { this.oriEndTime = v; }
    public Integer getPriorityType() { return priorityType; }
    public void setPriorityType(Integer v) { this.priorityType = v; }
    public Integer getRemind() { return remind; }
    public void setRemind(Integer v) { this.remind = v; }
    public String getRemindTypeString() { return remindTypeString; }
    public void setRemindTypeString(String v) { this.remindTypeString = v; }
    public String getRepeatText() { return repeatText; }
    public void setRepeatText(String v) { this.repeatText = v; }
    public Integer getRepeatType() { return repeatType; }
    public void setRepeatType(Integer v) { this.repeatType = v; }
    public String getRole() { return role; }
    public void setRole(String v) { this.role = v; }
    public String getSelectedCustomRemindTypeString() { return selectedCustomRemindTypeString; }
    public void setSelectedCustomRemindTypeString(String v) { this.selectedCustomRemindTypeString = v; }
    public String getSortTime() { return sortTime; }
    public void setSortTime(String v) { this.sortTime = v; }
    public String getTimeZoneName() { return timeZoneName; }
    public void setTimeZoneName(String v) { this.timeZoneName = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
}
