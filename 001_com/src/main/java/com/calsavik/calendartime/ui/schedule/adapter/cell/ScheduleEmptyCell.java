/*
 * Placeholder row for an empty schedule list. createView inflates item_scheule_record_empty and
 * returns it without storing it, and bindCell shows nothing from the record. The cell has no
 * fields of its own, so binding cannot leave old content on a recycled row.
 */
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

@StabilityInferred(parameters = 0)
public final class ScheduleEmptyCell extends ScheduleCell {
    public static final int $stable = 0;

    public ScheduleEmptyCell(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, @androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback) {
        super(layoutInflater, viewGroup, scheduleAdapterCallback);
    }

    @Override
    public void bindCell(@androidx.annotation.NonNull ScheduleRecordBean model, int i, long j, int i2, @androidx.annotation.NonNull ScheduleFilterType choose, @androidx.annotation.NonNull List<ScheduleRecordBean> data) {
        // The null checks still run, so binding with a null model, choose or data throws, even
        // though none of them is used.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    @androidx.annotation.NonNull
    public View createView() {
        // With attachToRoot false, the view takes layout params from the parent but is not added
        // to it; the caller adds it.
        View inflate = getInflater().inflate(R.layout.item_scheule_record_empty, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
