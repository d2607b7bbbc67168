/*
 * Callbacks an implementer receives when a schedule record or its child schedules are checked or
 * updated. Each one passes the affected child position along with the record or the child model
 * list.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;

import java.util.List;

/**
 * 日程记录-回调
 */
public interface ScheduleRecordCallback {
    /**
     * 日程完成回调
     */
    void onRecordChecked(int childPosition, boolean isChecked, @NonNull ScheduleRecordBean model);

    /**
     * Like onRecordChecked, but it also carries the record's child list and the outer item
     * position.
     */
    void onRecordChildrenChecked(int childPosition, boolean isChecked, @NonNull ScheduleRecordBean recordBean, @NonNull List<ScheduleChildModel> childList, int itemPosition);

    /**
     * 记录-子日程更新后,回调
     */
    void onChildrenUpdated(int childPosition, @NonNull List<ScheduleChildModel> list);
}
