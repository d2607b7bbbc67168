/*
 * Plain holder for one synced term: all fourteen fields are Strings, null until set, and each is
 * read back unchanged.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteTermModel {
    private String action;
    private String addTime;
    private String beginDate;
    /**
     * Stored as text, and turning it into a number with Integer.parseInt throws
     * NumberFormatException on null or non-numeric input, so a reader must guard that step. weeks
     * and times are held the same way.
     */
    private String classNum;
    private String createTime;
    /**
     * A String, not a boolean, so a reader must decide which texts count as true.
     * Boolean.parseBoolean, for example, treats anything but "true" (in any case) as false.
     */
    private String skipHolidays;
    private String termTag;
    private String termTop;
    private String timeZoneName;
    /**
     * timerule and times are separate plain strings; no code here parses them or keeps them
     * consistent with each other.
     */
    private String timerule;
    private String times;
    private String title;
    private String updateTime;
    private String weeks;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getBeginDate() { return beginDate; }
    public void setBeginDate(String v) { this.beginDate = v; }
    public String getClassNum() { return classNum; }
    public void setClassNum(String v) { this.classNum = v; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String v) { this.createTime = v; }
    public String getSkipHolidays() { return skipHolidays; }
    public void setSkipHolidays(String v) { this.skipHolidays = v; }
    public String getTermTag() { return termTag; }
    public void setTermTag(String v) { this.termTag = v; }
    public String getTermTop() { return termTop; }
    public void setTermTop(String v) { this.termTop = v; }
    public String getTimeZoneName() { return timeZoneName; }
    public void setTimeZoneName(String v) { this.timeZoneName = v; }
    public String getTimerule() { return timerule; }
    public void setTimerule(String v) { this.timerule = v; }
    public String getTimes() { return times; }
    public void setTimes(String v) { this.times = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { this.title = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getWeeks() { return weeks; }
    public void setWeeks(String v) { this.weeks = v; }
}
