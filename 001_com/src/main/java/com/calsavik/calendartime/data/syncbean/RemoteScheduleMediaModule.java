/*
 * Holds twelve fields of one record, three boxed Integers and nine Strings, behind getter and
 * setter pairs that store and return references without validation.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScheduleMediaModule {
    private String action;
    private String addTime;
    /**
     * foreignTableInt, sortNum and type are Integers, so each may be null. Code that unboxes them,
     * for example in an int comparison when sorting by sortNum, throws NullPointerException on a
     * missing value.
     */
    private Integer foreignTableInt;
    private String listingAddTime;
    private String schedulerSubID;
    /**
     * serverUrl is kept as plain text and is never parsed or checked as a URL by this class.
     */
    private String serverUrl;
    /**
     * shared and useType are Strings with no fixed set of values enforced here, so any text,
     * including null, is accepted.
     */
    private String shared;
    private Integer sortNum;
    private Integer type;
    private String updateTime;
    private String useType;
    private String userId;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public Integer getForeignTableInt() { return foreignTableInt; }
    public void setForeignTableInt(Integer v) { this.foreignTableInt = v; }
    public String getListingAddTime() { return listingAddTime; }
    public void setListingAddTime(String v) { this.listingAddTime = v; }
    public String getSchedulerSubID() { return schedulerSubID; }
    public void setSchedulerSubID(String v) { this.schedulerSubID = v; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String v) { this.serverUrl = v; }
    public String getShared() { return shared; }
    public void setShared(String v) { this.shared = v; }
    public Integer getSortNum() { return sortNum; }
    public void setSortNum(Integer v) { this.sortNum = v; }
    public Integer getType() { return type; }
    public void setType(Integer v) { this.type = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getUseType() { return useType; }
    public void setUseType(String v) { this.useType = v; }
    public String getUserId() { return userId; }
    public void setUserId(String v) { this.userId = v; }
}
