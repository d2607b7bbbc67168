/*
 * Carries one record of nine fields through get/set pairs that hold no logic. Eight fields are
 * Strings and relationType is the only boxed Integer, so every field starts as null until it is
 * set.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteRecycleBinModel {
    private String action;
    private String addTime;
    private String classAddTime;
    /**
     * delTime, like the other time fields here, is raw text that this class never parses or
     * checks, so text order and time order only agree if the stored format makes them agree.
     */
    private String delTime;
    private String relationAddTime;
    /**
     * relationType is an Integer, not an int, so an absent value stays null; assigning
     * getRelationType() to an int while it is null throws NullPointerException on unboxing.
     */
    private Integer relationType;
    private String title;
    private String updateTime;
    private String userId;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getClassAddTime() { return classAddTime; }
    public void setClassAddTime(String v) { this.classAddTime = v; }
    public String getDelTime() { return delTime; }
    public void setDelTime(String v) { this.delTime = v; }
    public String getRelationAddTime() { return relationAddTime; }
    public void setRelationAddTime(String v) { this.relationAddTime = v; }
    public Integer getRelationType() { return relationType; }
    public void setRelationType(Integer v) { this.relationType = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { this.title = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getUserId() { return userId; }
    public void setUserId(String v) { this.userId = v; }
}
