/*
 * Stores ten fields of one record, nine Strings and an Integer userID, through getters and setters
 * that neither copy nor check anything.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScPersonFinishModel {
    private String action;
    private String addTime;
    /**
     * deleteStr and finishedStr are single Strings that this class never splits or parses, so
     * whatever structure they carry is left to the code that reads them.
     */
    private String deleteStr;
    private String finishedStr;
    private String listingAddTime;
    private String nickName;
    private String photoUrl;
    private String role;
    private String updateTime;
    /**
     * userID is an Integer here, narrower than the Long in RemoteScOperateRecordModel, so a value
     * above Integer.MAX_VALUE (2147483647) cannot be held. A null userID throws
     * NullPointerException if it is unboxed to int.
     */
    private Integer userID;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getDeleteStr() { return deleteStr; }
    public void setDeleteStr(String v) { this.deleteStr = v; }
    public String getFinishedStr() { return finishedStr; }
    public void setFinishedStr(String v) { this.finishedStr = v; }
    public String getListingAddTime() { return listingAddTime; }
    public void setListingAddTime(String v) { this.listingAddTime = v; }
    public String getNickName() { return nickName; }
    public void setNickName(String v) { this.nickName = v; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String v) { this.photoUrl = v; }
    public String getRole() { return role; }
    public void setRole(String v) { this.role = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public Integer getUserID() { return userID; }
    public void setUserID(Integer v) { this.userID = v; }
}
