/*
 * Holds one diary entry of mixed types. diaryBg, diaryEditState and diaryTextSize are Integer,
 * diaryTime is Long, and the rest are Strings. Each field starts null, and each setter stores its
 * value unchecked, so the code that reads this bean decides what a null or an out-of-range value
 * means.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteDiaryContentModule {
    private String action;
    private String addTime;
    /**
     * The boxed Integer fields can be null, and unboxing a null diaryBg, diaryEditState or
     * diaryTextSize into an int throws NullPointerException.
     */
    private Integer diaryBg;
    private String diaryContent;
    private String diaryCover;
    private Integer diaryEditState;
    /**
     * diaryTextColor is stored as a String while diaryBg is an Integer, so the two colour-like
     * values need different handling when read.
     */
    private String diaryTextColor;
    private Integer diaryTextSize;
    private String diaryTextType;
    /**
     * diaryTime is a Long stored next to the String diaryTimeStr. The bean never derives one from
     * the other, so a writer must fill both if a reader expects both.
     */
    private Long diaryTime;
    private String diaryTimeStr;
    private String diaryTitle;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public Integer getDiaryBg() { return diaryBg; }
    public void setDiaryBg(Integer v) { this.diaryBg = v; }
    public String getDiaryContent() { return diaryContent; }
    public void setDiaryContent(String v) { this.diaryContent = v; }
    public String getDiaryCover() { return diaryCover; }
    public void setDiaryCover(String v) { this.diaryCover = v; }
    public Integer getDiaryEditState() { return diaryEditState; }
    public void setDiaryEditState(Integer v) { this.diaryEditState = v; }
    public String getDiaryTextColor() { return diaryTextColor; }
    public void setDiaryTextColor(String v) { this.diaryTextColor = v; }
    public Integer getDiaryTextSize() { return diaryTextSize; }
    public void setDiaryTextSize(Integer v) { this.diaryTextSize = v; }
    public String getDiaryTextType() { return diaryTextType; }
    public void setDiaryTextType(String v) { this.diaryTextType = v; }
    public Long getDiaryTime() { return diaryTime; }
    public void setDiaryTime(Long v) { this.diaryTime = v; }
    public String getDiaryTimeStr() { return diaryTimeStr; }
    public void setDiaryTimeStr(String v) { this.diaryTimeStr = v; }
    public String getDiaryTitle() { return diaryTitle; }
    public void setDiaryTitle(String v) { this.diaryTitle = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
