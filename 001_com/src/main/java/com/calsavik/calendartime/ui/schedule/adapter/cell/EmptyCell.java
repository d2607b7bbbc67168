package com.calsavik.calendartime.ui.schedule.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ScheduleFilterType;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;

import java.util.List;

/**
 * Placeholder row with no content; binding only validates its arguments.
 */
@StabilityInferred(parameters = 0)
public final class EmptyCell extends ScheduleCell {
    public static final int $stable = 0;

    public EmptyCell(@com.calsavik.calendartime.NonNull2 LayoutInflater layoutInflater, @com.calsavik.calendartime.NonNull2 ViewGroup viewGroup, @com.calsavik.calendartime.NonNull2 ScheduleAdapterCallback scheduleAdapterCallback) {
        super(layoutInflater, viewGroup, scheduleAdapterCallback);
    }

    /**
     * Nothing to bind; the null checks keep the override's contract with the other cells.
     */
    @Override
    public void bindCell(@com.calsavik.calendartime.NonNull2 ScheduleRecordBean model, int i, long j, int i2, @com.calsavik.calendartime.NonNull2 ScheduleFilterType choose, @com.calsavik.calendartime.NonNull2 List<ScheduleRecordBean> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    @com.calsavik.calendartime.NonNull2
    public View createView() {
        View inflate = getInflater().inflate(R.layout.item_empty, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
