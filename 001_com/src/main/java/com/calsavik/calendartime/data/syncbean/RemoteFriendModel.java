/*
 * Holds one friend entry as seven strings: action, addTime, calNumber, nickName, photoUrl,
 * updateTime and userID. Each starts null and is stored exactly as set, with nothing checked.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteFriendModel {
    private String action;
    private String addTime;
    private String calNumber;
    private String nickName;
    private String photoUrl;
    private String updateTime;
    /**
     * The field is spelled userID with a capital ID, and bean rules keep the property name userID
     * for getUserID.
     */
    private String userID;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getCalNumber() { return calNumber; }
    public void setCalNumber(String v) { this.calNumber = v; }
    public String getNickName() { return nickName; }
    public void setNickName(String v) { this.nickName = v; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String v) { this.photoUrl = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
}
