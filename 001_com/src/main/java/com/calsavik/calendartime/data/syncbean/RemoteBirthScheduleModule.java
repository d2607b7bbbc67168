/*
 * Holds one birthday entry as a flat record in which most values are strings, including the time
 * values and flag-like fields such as ignoreYear and lunar. Only remind and sex are Integer. Every
 * field starts null, and each setter stores its value without checking or converting it, so the
 * code that reads these strings must turn them into dates, flags or numbers itself.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteBirthScheduleModule {
    private String action;
    private String addTime;
    private String beginTime;
    private String bellString;
    private String bellType;
    /**
     * birthRemindTime, remindString and remind describe the reminder in three separate fields.
     * Nothing here keeps them in step, so a caller that changes one must update the others itself.
     */
    private String birthRemindTime;
    private String birthTitle;
    /**
     * ignoreYear and lunar are Strings, not booleans, so any test of them compares text; a null
     * value and an empty string are different states.
     */
    private String ignoreYear;
    private String lunar;
    private String noteString;
    private Integer remind;
    private String remindString;
    /**
     * sex and remind are boxed Integer, so a missing value reads as null, and unboxing it to int
     * without a null check throws NullPointerException.
     */
    private Integer sex;
    private String tel;
    private String timeZoneName;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String v) { this.beginTime = v; }
    public String getBellString() { return bellString; }
    public void setBellString(String v) { this.bellString = v; }
    public String getBellType() { return bellType; }
    public void setBellType(String v) { this.bellType = v; }
    public String getBirthRemindTime() { return birthRemindTime; }
    public void setBirthRemindTime(String v) { this.birthRemindTime = v; }
    public String getBirthTitle() { return birthTitle; }
    public void setBirthTitle(String v) { this.birthTitle = v; }
    public String getIgnoreYear() { return ignoreYear; }
    public void setIgnoreYear(String v) { this.ignoreYear = v; }
    public String getLunar() { return lunar; }
    public void setLunar(String v) { this.lunar = v; }
    public String getNoteString() { return noteString; }
    public void setNoteString(String v) { this.noteString = v; }
    public Integer getRemind() { return remind; }
    public void setRemind(Integer v) { this.remind = v; }
    public String getRemindString() { return remindString; }
    public void setRemindString(String v) { this.remindString = v; }
    public Integer getSex() { return sex; }
    public void setSex(Integer v) { this.sex = v; }
    public String getTel() { return tel; }
    public void setTel(String v) { this.tel = v; }
    public String getTimeZoneName() { return timeZoneName; }
    public void setTimeZoneName(String v) { this.timeZoneName = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
