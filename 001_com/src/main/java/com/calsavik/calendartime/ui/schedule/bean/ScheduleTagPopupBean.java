package com.calsavik.calendartime.ui.schedule.bean;

/**
 * A row of the tag popup: the tag's name, its icon key ("全部" and "生日" for the two fixed rows, else a class logo
 * key) and the class name its tag type is stored under.
 */
public final class ScheduleTagPopupBean {
    private final String tagName;
    private final String tagIcon;
    private final String className;

    public ScheduleTagPopupBean(String tagName, String tagIcon, String className) {
        this.tagName = tagName;
        this.tagIcon = tagIcon;
        this.className = className;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getClassName() {
        return className;
    }
}
