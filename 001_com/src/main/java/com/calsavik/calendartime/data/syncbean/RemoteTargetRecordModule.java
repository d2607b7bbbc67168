/*
 * Plain holder for one synced record: nine String fields, all null until set, each read back
 * unchanged by its getter.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteTargetRecordModule {
    private String action;
    private String addTime;
    private String cardTime;
    private String content;
    private String imageUrl;
    /**
     * Held as a String rather than a number, so matching it against another id has to use equals,
     * not ==.
     */
    private String targetId;
    private String timeZoneName;
    /**
     * Kept as free text with no fixed set of values enforced here; cardTime and updateTime are
     * likewise stored unparsed.
     */
    private String type;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getCardTime() { return cardTime; }
    public void setCardTime(String v) { this.cardTime = v; }
    public String getContent() { return content; }
    public void setContent(String v) { this.content = v; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String v) { this.imageUrl = v; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String v) { this.targetId = v; }
    public String getTimeZoneName() { return timeZoneName; }
    public void setTimeZoneName(String v) { this.timeZoneName = v; }
    public String getType() { return type; }
    public void setType(String v) { this.type = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
