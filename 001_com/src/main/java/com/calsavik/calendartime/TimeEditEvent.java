package com.calsavik.calendartime;

/** A pomodoro was saved from the edit page: its addTime, whether it was added or edited, its reminder switch and the page it came from. */
public class TimeEditEvent {
    private Long addTime;
    private TimeEditType editType;
    private boolean remind;
    private String from;

    public Long getAddTime() { return addTime; }
    public void setAddTime(Long addTime) { this.addTime = addTime; }
    public TimeEditType getEditType() { return editType; }
    public void setEditType(TimeEditType editType) { this.editType = editType; }
    public boolean getRemind() { return remind; }
    public void setRemind(boolean remind) { this.remind = remind; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
}
