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
}
