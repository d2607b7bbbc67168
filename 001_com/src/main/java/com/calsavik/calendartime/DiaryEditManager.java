package com.calsavik.calendartime;

/** Hands the diary to open to the diary editor (CreateDiaryFragment): the addTime of the diary to edit, or null for a new one. */
public final class DiaryEditManager {
    private static final DiaryEditManager INSTANCE = new DiaryEditManager();
    private Long addTime;

    public static DiaryEditManager getInstance() {
        return INSTANCE;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}
