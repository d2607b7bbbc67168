package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.target.bean.TargetRecordBean;

/**
 * Base for target-record cells: subclasses inflate their view in createView and fill it in
 * bindCellData, using the stored inflater and parent.
 */
@StabilityInferred(parameters = 0)
public abstract class BaseTargetRecordHolder {
    public static final int $stable = 8;

    @NonNull2
    public LayoutInflater inflater;
    @NonNull2
    public ViewGroup parent;

    public BaseTargetRecordHolder(@NonNull2 LayoutInflater mInflater, @NonNull2 ViewGroup mParent) {
        super();
        Intrinsics.checkNotNullParameter(mInflater, "mInflater");
        Intrinsics.checkNotNullParameter(mParent, "mParent");
        this.inflater = mInflater;
        this.parent = mParent;
    }

    @NonNull2
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    @NonNull2
    public final ViewGroup getParent() {
        return this.parent;
    }

    /**
     * Both setters reject null so that the non-null getters stay true.
     */
    public final void setInflater(@NonNull2 LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "<set-?>");
        this.inflater = inflater;
    }

    public final void setParent(@NonNull2 ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "<set-?>");
        this.parent = parent;
    }

    public abstract void bindCellData(@NonNull2 TargetRecordBean model, int position);

    @NonNull2
    public abstract View createView();
}
