/*
 * Plain holder for one synced week note: seven String fields, null until set, each returned
 * unchanged by its getter.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteWeekNoteModel {
    private String action;
    private String addTime;
    private String content;
    /**
     * createTimeWeek and weekNumTime are kept as raw text; nothing here parses them as times or
     * week numbers, or checks that they agree.
     */
    private String createTimeWeek;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String expression;
    private String updateTime;
    private String weekNumTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getContent() { return content; }
    public void setContent(String v) { this.content = v; }
    public String getCreateTimeWeek() { return createTimeWeek; }
    public void setCreateTimeWeek(String v) { this.createTimeWeek = v; }
    public String getExpression() { return expression; }
    public void setExpression(String v) { this.expression = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
    public String getWeekNumTime() { return weekNumTime; }
    public void setWeekNumTime(String v) { this.weekNumTime = v; }
}
