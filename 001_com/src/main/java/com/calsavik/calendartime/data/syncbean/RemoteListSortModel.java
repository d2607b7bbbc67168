/*
 * Holds five text values (action, addTime, sortString, sortType and updateTime) behind plain
 * getter and setter pairs. Each pair stores and returns the reference unchanged, with no checks,
 * defaults or conversions.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteListSortModel {
    private String action;
    private String addTime;
    /**
     * sortString and sortType are kept exactly as given, and this class never splits or validates
     * them, so an empty or malformed value passes through unchanged.
     */
    private String sortString;
    private String sortType;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getSortString() { return sortString; }
    public void setSortString(String v) { this.sortString = v; }
    public String getSortType() { return sortType; }
    public void setSortType(String v) { this.sortType = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
