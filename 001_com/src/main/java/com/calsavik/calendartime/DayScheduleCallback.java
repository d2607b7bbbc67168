package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog;

import java.util.Date;

/**
 * Host hooks a day-schedule view uses for its refresh layout, pager, selection and page state.
 * createScheduleDialog may return null, so callers must check the result.
 */
public interface DayScheduleCallback {
    @NonNull
    SmartRefreshLayout getRefreshLayout();

    @Nullable
    ViewPager2 getViewPager();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    void setPageIndex(int index);

    void setScrollState(int state);

    int getPageCount();

    boolean isLoading();

    void refreshData();

    boolean isEditable();

    void attachHeader(@NonNull View header);

    int getTopOffset();

    @Nullable
    BottomScheduleCreateDialog createScheduleDialog(@NonNull Date start, @NonNull Date end);
}
