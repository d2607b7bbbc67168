/*
 * Holds thirteen fields of one record, twelve Strings and a Long userID, with getter and setter
 * pairs that only store and return references. No constructor is declared, so Java's default
 * no-argument constructor leaves every field null until it is set.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScOperateRecordModel {
    private String action;
    private String addTime;
    private String childAddTime;
    private String childTitle;
    private String dateString;
    /**
     * executorID is a String while userID is a Long, so Long.equals on a String, or String.equals
     * on a Long, is always false; comparing the two needs a conversion first.
     */
    private String executorID;
    private String listingAddTime;
    private String nickName;
    /**
     * operateRecord is free text kept as given, with no length or format limit enforced here.
     */
    private String operateRecord;
    private String operateTime;
    private String photoUrl;
    private String updateTime;
    /**
     * userID is a boxed Long, so unboxing it while null throws NullPointerException. Here it is a
     * Long, while RemoteScPersonFinishModel uses Integer and several other payloads use String for
     * a field of the same name.
     */
    private Long userID;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getChildAddTime() { return childAddTime; }
    public void setChildAddTime(String v) { this.childAddTime = v; }
    public String getChildTitle() { return childTitle; }
    public void setChildTitle(String v) { this.childTitle = v; }
    public String getDateString() { return dateString; }
    public void setDateString(String v) { this.dateString = v; }
    public String getExecutorID() { return executorID; }
    public void setExecutorID(String v) { this.executorID = v; }
    public String getListingAddTime() { return listingAddTime; }
    public void setListingAddTime(String v) { this.listingAddTime = v; }
    public String getNickName() { return nickName; }
    public void setNickName(String v) { this.nickName = v; }
    public String getOperateRecord() { return operateRecord; }
    public void setOperateRecord(String v) { this.operateRecord = v; }
    public String getOperateTime() { return operateTime; }
    public void setOperateTime(String v) { this.operateTime = v; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String v) { this.photoUrl = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public Long getUserID() { return userID; }
    public void setUserID(Long v) { this.userID = v; }
}
