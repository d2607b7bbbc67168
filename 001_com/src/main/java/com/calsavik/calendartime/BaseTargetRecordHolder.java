/*
 * Abstract base for holders that show a TargetRecordBean. It keeps the LayoutInflater and parent
 * ViewGroup passed at construction so that subclasses can inflate their view in createView and
 * fill it in bindCellData from a model and its position. Both references are null-checked in the
 * constructor and in the setters, so the getters never return null.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.target.bean.TargetRecordBean;

@StabilityInferred(parameters = 0)
public abstract class BaseTargetRecordHolder {
    public static final int $stable = 8;

    @NonNull
    public LayoutInflater inflater;
    @NonNull
    public ViewGroup parent;

    public BaseTargetRecordHolder(@NonNull LayoutInflater mInflater, @NonNull ViewGroup mParent) {
        super();
        // A null argument throws here with an exception naming the parameter, before either field
        // is assigned.
        Intrinsics.checkNotNullParameter(mInflater, "mInflater");
        Intrinsics.checkNotNullParameter(mParent, "mParent");
        this.inflater = mInflater;
        this.parent = mParent;
    }

    @NonNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    @NonNull
    public final ViewGroup getParent() {
        return this.parent;
    }

    public final void setInflater(@NonNull LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "<set-?>");
        this.inflater = inflater;
    }

    public final void setParent(@NonNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "<set-?>");
        this.parent = parent;
    }

    public abstract void bindCellData(@NonNull TargetRecordBean model, int position);

    @NonNull
    public abstract View createView();
}
