/*
 * A recycle-bin list cell that shows a fixed empty-state layout: getView inflates it, and
 * bindCellData binds no item data, only checking that its arguments are non-null.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.main.adapter.RecycleBinAdapter;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class EmptyRecycleBinViewHolder extends RecycleBinAdapter.RecycleBinCell {
    public static final int $stable = 0;

    public EmptyRecycleBinViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Java requires the superclass call first, so the null checks run only after the inflater
        // and parent have already been passed on.
        super(inflater, parent);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public void bindCellData(@NonNull RecycleBinItem model, int layoutPosition, @NonNull List<RecycleBinItem> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    @NonNull
    public View getView() {
        // attachToRoot is false, so the parent only supplies layout parameters and the view is not
        // added to it here; each call inflates a new view.
        View inflate = getMInflater().inflate(R.layout.item_recycle_list_empty, getMParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

}
