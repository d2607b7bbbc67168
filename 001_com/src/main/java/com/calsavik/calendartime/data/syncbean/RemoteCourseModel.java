/*
 * Carries one course table as six strings: action, addTime, monthBackground, termTableAddTime,
 * title and updateTime. Each starts null and is stored exactly as set, with nothing checked or
 * linked.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteCourseModel {
    private String action;
    private String addTime;
    private String monthBackground;
    /**
     * termTableAddTime has the same String type as addTime, so the two can be compared directly
     * with equals. An exact match needs exactly the same text in both.
     */
    private String termTableAddTime;
    private String title;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getMonthBackground() { return monthBackground; }
    public void setMonthBackground(String v) { this.monthBackground = v; }
    public String getTermTableAddTime() { return termTableAddTime; }
    public void setTermTableAddTime(String v) { this.termTableAddTime = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { this.title = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
