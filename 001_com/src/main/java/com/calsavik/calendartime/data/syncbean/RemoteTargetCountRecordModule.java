/*
 * Holds ten String fields of one record through getter and setter pairs, with no arithmetic or
 * validation.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteTargetCountRecordModule {
    private String action;
    private String addTime;
    /**
     * countRule and timeRecord are free text kept as given; nothing here interprets them.
     */
    private String countRule;
    /**
     * currentValue, maxValue and unitValue are Strings, not numbers, so comparing or adding them
     * needs parsing first. Integer.parseInt("3") gives 3, while "3.5" or null makes it throw
     * NumberFormatException. Compared as text, "10".compareTo("9") is negative, so "10" sorts
     * before "9".
     */
    private String currentValue;
    private String maxValue;
    /**
     * recordDate is text that this class never parses.
     */
    private String recordDate;
    private String targetId;
    private String timeRecord;
    private String unitValue;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getCountRule() { return countRule; }
    public void setCountRule(String v) { this.countRule = v; }
    public String getCurrentValue() { return currentValue; }
    public void setCurrentValue(String v) { this.currentValue = v; }
    public String getMaxValue() { return maxValue; }
    public void setMaxValue(String v) { this.maxValue = v; }
    public String getRecordDate() { return recordDate; }
    public void setRecordDate(String v) { this.recordDate = v; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String v) { this.targetId = v; }
    public String getTimeRecord() { return timeRecord; }
    public void setTimeRecord(String v) { this.timeRecord = v; }
    public String getUnitValue() { return unitValue; }
    public void setUnitValue(String v) { this.unitValue = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
