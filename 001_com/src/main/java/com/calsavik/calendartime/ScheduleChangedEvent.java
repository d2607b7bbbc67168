package com.calsavik.calendartime;

/** Schedule data changed; action says how ("add", "update", "delete", "deleteAll", "refreshAll", "complete", ...). */
public class ScheduleChangedEvent {
    private String action;
    /** For "expandTopAndBottom": whether the late hours (bottom panel) are expanded. */
    private boolean bottomExpand;

    public boolean isBottomExpand() {
        return bottomExpand;
    }

    public void setBottomExpand(boolean bottomExpand) {
        this.bottomExpand = bottomExpand;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** Which list posted the change (a schedule's sub-task list posts its adapter source), so it can skip its own event. */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** For "add": whether the new schedule reminds. */
    private boolean remindFlag;

    public boolean isRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(boolean remindFlag) {
        this.remindFlag = remindFlag;
    }
}
