/*
 * Interface for a month timeline screen. It reports its position, title, filter state, loading
 * flag, current record and creation dialog, and it accepts a month fragment, a timestamp and a
 * selected date. The two nested helpers call loopScroll and scrollIndex with the boolean flag
 * optional. Each helper fills in its own default.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import com.calsavik.calendartime.ScheduleFilter;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog;

public interface ScheduleTimelineView {
    int getPosition();

    void setMonthFragment(@androidx.annotation.NonNull ItemMonthViewFragment itemMonthViewFragment);

    void setTimestamp(long timestamp);

    final class ScheduleTimelineViewDefaults {
        /**
         * When bit 2 of i2 is set, z was left out and defaults to false; i is always passed
         * through unchanged. A non-null obj throws instead.
         */
        public static void loopScroll$default(ScheduleTimelineView scheduleTimelineView, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loopScroll");
            }
            if ((i2 & 2) != 0) {
                z = false;
            }
            scheduleTimelineView.loopScroll(i, z);
        }

        /**
         * Uses the same mask test as loopScroll$default, but the default for the flag is true. For
         * example, scrollIndex$default(v, 5, false, 2, null) calls scrollIndex(5, true).
         */
        public static void scrollIndex$default(ScheduleTimelineView scheduleTimelineView, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scrollIndex");
            }
            if ((i2 & 2) != 0) {
                z = true;
            }
            scheduleTimelineView.scrollIndex(i, z);
        }
    }

    @androidx.annotation.NonNull
    ScheduleFilter getTimeState();

    void loopScroll(int i, boolean z);

    @androidx.annotation.NonNull
    BottomScheduleCreateDialog getCreateDialog();

    void dismissDialog();

    /**
     * Can return null, so callers must check it before reading the record.
     */
    @androidx.annotation.Nullable
    ScheduleRecordBean getRecord();

    @androidx.annotation.NonNull
    String getTitle();

    void scrollIndex(int i, boolean z);

    boolean isLoading();

    void setSelectedDate(long j);
}
