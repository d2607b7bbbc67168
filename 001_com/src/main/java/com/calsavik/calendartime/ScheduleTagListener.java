package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

public interface ScheduleTagListener {
    void onTagSelected(@NonNull ScheduleTagTypeModel tagType);
    void onCancel();
    void onDismiss();
    /**
     * title, content, tagId and tagName may each be null, so implementations must accept that.
     */
    void onScheduleSaved(boolean isEdit, @Nullable String title, @Nullable String content, @Nullable String tagId, @Nullable String tagName);
    /** A row's edit button: the page opens the tag editor for that tag. */
    default void onEditTag(@NonNull ScheduleTagTypeModel tagType) {}
}
