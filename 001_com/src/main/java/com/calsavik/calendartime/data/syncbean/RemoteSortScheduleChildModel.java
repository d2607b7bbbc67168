/*
 * Holds six String fields of one record through getters and setters that only store and return
 * references, so every field is null until it is set.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteSortScheduleChildModel {
    private String action;
    private String addTime;
    private String listingAddTime;
    /**
     * secondChildID, listingAddTime and sortString are kept as given with no parsing, so an empty
     * or malformed sort string passes through unchanged.
     */
    private String secondChildID;
    private String sortString;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getListingAddTime() { return listingAddTime; }
    public void setListingAddTime(String v) { this.listingAddTime = v; }
    public String getSecondChildID() { return secondChildID; }
    public void setSecondChildID(String v) { this.secondChildID = v; }
    public String getSortString() { return sortString; }
    public void setSortString(String v) { this.sortString = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
