package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

public interface ScheduleTagListener {
    void onTagSelected(@NonNull2 ScheduleTagTypeModel tagType);
    void onCancel();
    void onDismiss();
    /**
     * title, content, tagId and tagName may each be null, so implementations must accept that.
     */
    void onScheduleSaved(boolean isEdit, @Nullable2 String title, @Nullable2 String content, @Nullable2 String tagId, @Nullable2 String tagName);
    /** A row's edit button: the page opens the tag editor for that tag. */
    default void onEditTag(@NonNull2 ScheduleTagTypeModel tagType) {}
}
