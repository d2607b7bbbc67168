/*
 * List cell for the aim list's title row. createView inflates item_aim_title_layout against the
 * parent and caches the root and its title TextView in public fields. bind leaves the view exactly
 * as created, so no title text is set per item here.
 */
package com.calsavik.calendartime;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean;

import java.util.List;

/**
 * 目标列表标题栏
 */
@StabilityInferred(parameters = 0)
public final class TargetTitleCell extends BaseAimCell {

    public static final int $stable = 8;

    public TextView titleView;
    public View rootView;

    public TargetTitleCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull AimCellAdapter operate) {
        super(inflater, parent, operate);

    }

    @NonNull
    @Override
    public View createView() {
        // With attachToRoot false, the parent only supplies layout params, and the list container
        // does the attaching. titleView stays null until this runs.
        rootView = getLayoutInflater().inflate(R.layout.item_aim_title_layout, getParentView(), false);
        titleView = rootView.findViewById(R.id.tv_aim_title);
        return rootView;
    }

    @Override
    public void bind(@NonNull TargetAimRecordBean model, int position, @NonNull List<TargetAimRecordBean> mData) {

    }

}
