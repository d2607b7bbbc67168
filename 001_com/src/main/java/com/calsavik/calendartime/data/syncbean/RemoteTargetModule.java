/*
 * Plain holder for one synced target. Every field starts null, and each getter returns exactly
 * what its setter last stored, with no parsing, defaulting or checks. Times such as addTime,
 * beginTime and updateTime stay as text. The numeric fields use boxed Integer or Long, so an
 * absent value can be held as null.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteTargetModule {
    /**
     * Kept as raw text. The class compares it against nothing, so any meaning of its values is up
     * to the code that reads it.
     */
    private String action;
    private String addTime;
    private String beginTime;
    private String bellString;
    private String bellType;
    /**
     * Boxed Integer, so it may be null, and unboxing it straight into an int then throws
     * NullPointerException. The same holds for finished, focusEnabled, notEnd, priorityType,
     * remind and sortingNum.
     */
    private Integer currentTargetDays;
    private String describe;
    private String endTime;
    private Integer finished;
    private Integer focusEnabled;
    private String forcedEndTime;
    private String logo;
    private String logoBackground;
    private String logoNew;
    private Integer notEnd;
    private Integer priorityType;
    /**
     * The three punch-card fields are independent strings; nothing here keeps begin and end in
     * step or checks their format.
     */
    private String punchCardBeginTimeStr;
    private String punchCardDateString;
    private String punchCardEndTimeStr;
    private Integer remind;
    private String remindString;
    /**
     * Holds the repeat rule as a single unparsed string; no check of its JSON shape happens in
     * this class, so a malformed value is stored as given.
     */
    private String repeatString;
    private Integer sortingNum;
    private String timeZoneName;
    private String title;
    /**
     * Unlike currentTargetDays this is a Long, so assigning one to the other needs an explicit
     * conversion, and equals between an Integer and a Long is false even for the same number.
     */
    private Long totalTargetDays;
    private String updateTime;

    /**
     * Accessors are pass-through: setters accept null and getters hand back the same reference, so
     * callers must do their own null checks.
     */
    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String v) { this.beginTime = v; }
    public String getBellString() { return bellString; }
    public void setBellString(String v) { this.bellString = v; }
    public String getBellType() { return bellType; }
    public void setBellType(String v) { this.bellType = v; }
    public Integer getCurrentTargetDays() { return currentTargetDays; }
    public void setCurrentTargetDays(Integer v) { this.currentTargetDays = v; }
    public String getDescribe() { return describe; }
    public void setDescribe(String v) { this.describe = v; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String v) { this.endTime = v; }
    public Integer getFinished() { return finished; }
    public void setFinished(Integer v) { this.finished = v; }
    public Integer getFocusEnabled() { return focusEnabled; }
    public void setFocusEnabled(Integer v) { this.focusEnabled = v; }
    public String getForcedEndTime() { return forcedEndTime; }
    public void setForcedEndTime(String v) { this.forcedEndTime = v; }
    public String getLogo() { return logo; }
    public void setLogo(String v) { this.logo = v; }
    public String getLogoBackground() { return logoBackground; }
    public void setLogoBackground(String v) { this.logoBackground = v; }
    public String getLogoNew() { return logoNew; }
    public void setLogoNew(String v) { this.logoNew = v; }
    public Integer getNotEnd() { return notEnd; }
    public void setNotEnd(Integer v) { this.notEnd = v; }
    public Integer getPriorityType() { return priorityType; }
    public void setPriorityType(Integer v) { this.priorityType = v; }
    public String getPunchCardBeginTimeStr() { return punchCardBeginTimeStr; }
    public void setPunchCardBeginTimeStr(String v) { this.punchCardBeginTimeStr = v; }
    public String getPunchCardDateString() { return punchCardDateString; }
    public void setPunchCardDateString(String v) { this.punchCardDateString = v; }
    public String getPunchCardEndTimeStr() { return punchCardEndTimeStr; }
    public void setPunchCardEndTimeStr(String v) { this.punchCardEndTimeStr = v; }
    public Integer getRemind() { return remind; }
    public void setRemind(Integer v) { this.remind = v; }
    public String getRemindString() { return remindString; }
    public void setRemindString(String v) { this.remindString = v; }
    public String getRepeatString() { return repeatString; }
    public void setRepeatString(String v) { this.repeatString = v; }
    public Integer getSortingNum() { return sortingNum; }
    public void setSortingNum(Integer v) { this.sortingNum = v; }
    public String getTimeZoneName() { return timeZoneName; }
    public void setTimeZoneName(String v) { this.timeZoneName = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { this.title = v; }
    public Long getTotalTargetDays() { return totalTargetDays; }
    public void setTotalTargetDays(Long v) { this.totalTargetDays = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
