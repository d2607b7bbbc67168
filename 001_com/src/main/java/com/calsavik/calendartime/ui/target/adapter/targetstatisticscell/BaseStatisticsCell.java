/*
 * Common base for the target statistics cells. It holds the layout inflater, parent view group and
 * cell adapter that a subclass needs. It leaves two steps to the subclass: createView inflates and
 * looks up its views, and bind fills them from a TargetStatisticsBaseBean for a given position.
 * The constructor and each setter reject null with a Kotlin intrinsic check.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.CellAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;

@StabilityInferred(parameters = 0)
public abstract class BaseStatisticsCell {
    public static final int $stable = 8;

    @NonNull
    public LayoutInflater inflater;
    @NonNull
    public ViewGroup parent;
    @NonNull
    public CellAdapter adapter;

    /**
     * All three arguments must be non-null. A null throws before any field is assigned, so a cell
     * is never left holding only some of its references.
     */
    public BaseStatisticsCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CellAdapter adapter) {
        Intrinsics.checkNotNullParameter(inflater, "mInflater");
        Intrinsics.checkNotNullParameter(parent, "mParent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.inflater = inflater;
        this.parent = parent;
        this.adapter = adapter;
    }

    /**
     * In the shown subclasses this must run before bind, because it looks up the views that bind
     * writes to.
     */
    @NonNull
    public abstract View createView();

    public abstract void bind(@NonNull TargetStatisticsBaseBean model, int position);

    @NonNull
    public final LayoutInflater getInflater() {
        return inflater;
    }

    public final void setInflater(@NonNull LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "<set-?>");
        inflater = layoutInflater;
    }

    @NonNull
    public final ViewGroup getParent() {
        return parent;
    }

    public final void setParent(@NonNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        parent = viewGroup;
    }

    @NonNull
    public final CellAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@NonNull CellAdapter cellAdapter) {
        Intrinsics.checkNotNullParameter(cellAdapter, "<set-?>");
        adapter = cellAdapter;
    }

}
