/*
 * Holds six strings: action, addTime, courseSubTableAddTime, courseTableAddTime, delTag and
 * updateTime. Each starts null and is stored as set. The bean never checks that the two table
 * add-time strings point to an existing entry.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteCourseSubDelModel {
    private String action;
    private String addTime;
    private String courseSubTableAddTime;
    private String courseTableAddTime;
    /**
     * delTag is text, not a flag, so any test compares strings; null and empty are separate
     * values.
     */
    private String delTag;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getCourseSubTableAddTime() { return courseSubTableAddTime; }
    public void setCourseSubTableAddTime(String v) { this.courseSubTableAddTime = v; }
    public String getCourseTableAddTime() { return courseTableAddTime; }
    public void setCourseTableAddTime(String v) { this.courseTableAddTime = v; }
    public String getDelTag() { return delTag; }
    public void setDelTag(String v) { this.delTag = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
