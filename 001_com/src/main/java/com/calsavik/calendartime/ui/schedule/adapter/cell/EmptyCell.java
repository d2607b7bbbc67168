/*
 * Placeholder row. createView inflates item_empty, and bindCell only checks that its arguments are
 * not null, so nothing in the view depends on the record. The cell keeps no view references.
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
public final class EmptyCell extends ScheduleCell {
    public static final int $stable = 0;

    public EmptyCell(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, @androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback) {
        super(layoutInflater, viewGroup, scheduleAdapterCallback);
    }

    @Override
    public void bindCell(@androidx.annotation.NonNull ScheduleRecordBean model, int i, long j, int i2, @androidx.annotation.NonNull ScheduleFilterType choose, @androidx.annotation.NonNull List<ScheduleRecordBean> data) {
        // There is nothing to fill, but a null model, choose or data still throws here.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    @androidx.annotation.NonNull
    public View createView() {
        // The new view is returned without being stored, so each call to createView gives a
        // separate view.
        View inflate = getInflater().inflate(R.layout.item_empty, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
