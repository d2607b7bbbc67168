/*
 * Carries a course sub-entry as thirteen strings: its own addTime, createTime and updateTime, the
 * links courseTableAddTime and termTableAddTime, the fields classroom and teacher, and the slot
 * fields theWeek, dayBeginNode, dayEndNode, dayStudyType and customStudyStr. Each starts null and
 * is stored as given, with no parsing or range check.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteCourseSubModel {
    private String action;
    private String addTime;
    private String classroom;
    private String courseTableAddTime;
    /**
     * createTime, addTime and updateTime are three separate time strings, and nothing here keeps
     * their order or ties them together.
     */
    private String createTime;
    private String customStudyStr;
    /**
     * dayBeginNode and dayEndNode are strings, so text comparison puts "10" before "9". Convert
     * them to numbers before checking that the begin node is not after the end node.
     */
    private String dayBeginNode;
    private String dayEndNode;
    private String dayStudyType;
    private String teacher;
    private String termTableAddTime;
    /**
     * theWeek and customStudyStr are free text here. Any structure inside them, such as a list of
     * weeks, has to be parsed by the code that reads them.
     */
    private String theWeek;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getClassroom() { return classroom; }
    public void setClassroom(String v) { this.classroom = v; }
    public String getCourseTableAddTime() { return courseTableAddTime; }
    public void setCourseTableAddTime(String v) { this.courseTableAddTime = v; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String v) { this.createTime = v; }
    public String getCustomStudyStr() { return customStudyStr; }
    public void setCustomStudyStr(String v) { this.customStudyStr = v; }
    public String getDayBeginNode() { return dayBeginNode; }
    public void setDayBeginNode(String v) { this.dayBeginNode = v; }
    public String getDayEndNode() { return dayEndNode; }
    public void setDayEndNode(String v) { this.dayEndNode = v; }
    public String getDayStudyType() { return dayStudyType; }
    public void setDayStudyType(String v) { this.dayStudyType = v; }
    public String getTeacher() { return teacher; }
    public void setTeacher(String v) { this.teacher = v; }
    public String getTermTableAddTime() { return termTableAddTime; }
    public void setTermTableAddTime(String v) { this.termTableAddTime = v; }
    public String getTheWeek() { return theWeek; }
    public void setTheWeek(String v) { this.theWeek = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
