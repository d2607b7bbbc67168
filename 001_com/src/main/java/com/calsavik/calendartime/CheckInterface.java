package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;

import java.util.List;

/**
 * Callback for child rows loaded under a parent row.
 */
public interface CheckInterface {

    /**
     * isFirstLoad separates the initial fill from later loads.
     */
    void onChildrenLoaded(int parentPosition, boolean isFirstLoad, @NonNull2 List<ScheduleChildModel> items);

    void onChildrenRefreshed(int parentPosition, @NonNull2 List<ScheduleChildModel> items);

    /** A sub-task row of items was checked or unchecked. */
    default void onItemChecked(int position, boolean isChecked, @NonNull2 List<ScheduleChildModel> items) {
    }

    /** The delete button of a sub-task row of items was tapped. */
    default void onItemDelete(int position, @NonNull2 List<ScheduleChildModel> items) {
    }
}
