/*
 * Holds eight String fields of one record, each exposed by a getter and setter that store and
 * return the reference without checks.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteSticker {
    private String action;
    private String addTime;
    /**
     * stickerDateStr and stickerDayString are separate text fields, and setting one leaves the
     * other as it was.
     */
    private String stickerDateStr;
    private String stickerDayString;
    /**
     * stickerLocation, stickerName and stickerType are kept as raw text, with no format or allowed
     * set of values enforced here.
     */
    private String stickerLocation;
    private String stickerName;
    private String stickerType;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getStickerDateStr() { return stickerDateStr; }
    public void setStickerDateStr(String v) { this.stickerDateStr = v; }
    public String getStickerDayString() { return stickerDayString; }
    public void setStickerDayString(String v) { this.stickerDayString = v; }
    public String getStickerLocation() { return stickerLocation; }
    public void setStickerLocation(String v) { this.stickerLocation = v; }
    public String getStickerName() { return stickerName; }
    public void setStickerName(String v) { this.stickerName = v; }
    public String getStickerType() { return stickerType; }
    public void setStickerType(String v) { this.stickerType = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
