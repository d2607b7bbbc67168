/*
 * Holds the three objects every schedule row needs: an inflater, the parent ViewGroup and the
 * adapter callback. Each can be replaced through a setter that rejects null. The static helper
 * calls bindCell with its trailing arguments optional and fills a default for each argument whose
 * mask bit is set.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.ScheduleFilterType;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for schedule list rows; subclasses inflate their view in createView and fill it in
 * bindCell.
 */
@StabilityInferred(parameters = 0)
public abstract class ScheduleCell {
    public static final int $stable = 8;
    /**
     * The callback a row uses to reach its adapter; it can be swapped through setAdapter.
     */
    @androidx.annotation.NonNull
    public ScheduleAdapterCallback adapter;
    @androidx.annotation.NonNull
    public LayoutInflater inflater;
    /**
     * The parent passed to inflate, so rows get layout params from it without being attached.
     */
    @androidx.annotation.NonNull
    public ViewGroup parent;

    /**
     * Receives the record, its position i, two numeric values j and i2, the active filter and the
     * full list. TimeLabelCell reads the position, while the other label cells here read only the
     * record.
     */
    public abstract void bindCell(@androidx.annotation.NonNull ScheduleRecordBean scheduleRecordBean, int i, long j, int i2, @androidx.annotation.NonNull ScheduleFilterType scheduleFilterType, @androidx.annotation.NonNull List<ScheduleRecordBean> list);

    @androidx.annotation.NonNull
    public abstract View createView();

    /**
     * The null checks run before assignment, so a new cell never holds a null collaborator.
     */
    public ScheduleCell(@androidx.annotation.NonNull LayoutInflater mInflater, @androidx.annotation.NonNull ViewGroup mParent, @androidx.annotation.NonNull ScheduleAdapterCallback mAdapter) {
        Intrinsics.checkNotNullParameter(mInflater, "mInflater");
        Intrinsics.checkNotNullParameter(mParent, "mParent");
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        this.inflater = mInflater;
        this.parent = mParent;
        this.adapter = mAdapter;
    }

    @androidx.annotation.NonNull
    public final ScheduleAdapterCallback getAdapter() {
        return this.adapter;
    }

    @androidx.annotation.NonNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    @androidx.annotation.NonNull
    public final ViewGroup getParent() {
        return this.parent;
    }

    public static void bindCell$default(ScheduleCell scheduleCell, ScheduleRecordBean scheduleRecordBean, int i, long j, int i2, ScheduleFilterType scheduleFilterType, List list, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindCell");
        }
        // Each mask bit from 4 to 32 replaces one trailing argument: 4 sets j to 0, 8 sets i2 to
        // 0, 16 sets the filter to ScheduleFilterType.ALL, and 32 passes a new empty ArrayList.
        // For example, mask 48 keeps j and i2 but binds with ALL and an empty list. The record and
        // the position are always passed as given.
        scheduleCell.bindCell(scheduleRecordBean, i, (i3 & 4) != 0 ? 0 : j, (i3 & 8) != 0 ? 0 : i2, (i3 & 16) != 0 ? ScheduleFilterType.ALL : scheduleFilterType, (i3 & 32) != 0 ? new ArrayList() : list);
    }

    public final void setAdapter(@androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback) {
        // On null, the exception message names the argument as "<set-?>"; the same applies to the
        // other two setters.
        Intrinsics.checkNotNullParameter(scheduleAdapterCallback, "<set-?>");
        this.adapter = scheduleAdapterCallback;
    }

    public final void setInflater(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "<set-?>");
        this.inflater = layoutInflater;
    }

    public final void setParent(@androidx.annotation.NonNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.parent = viewGroup;
    }
}
