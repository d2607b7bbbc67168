package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog;

public interface ScheduleOperator {

    /**
     * 重新选择时
     *
     * @param title
     * @param position
     */
    void onScheduleSelected(@NonNull String title,int position);

    @NonNull
    ScheduleFilter getScheduleItem();

    @NonNull
    BottomScheduleCreateDialog getScheduleDialog();

    void onTimeChanged(long startTimeMillis);


    int getCountValue();
    void setCountValue(int position);

    /**
     * Both arguments are int, unlike the long value that onTimeChanged takes.
     */
    void onRangeChanged(int startTimeMillis, int startTimeMillis2);

    /** The project board's tab changed: memberCount is -1 for "all", else the shared tag's member count. */
    void onLabelPageChanged(int page, int memberCount);

    /** 1 while the project board is the shown tab. */
    int getSelectedTab();
}
