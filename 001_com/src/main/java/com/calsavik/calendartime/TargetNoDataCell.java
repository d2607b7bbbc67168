/*
 * List cell shown when there are no target check-in records. It inflates a fixed empty-state
 * layout and keeps references to its root and image. bind does nothing, so the cell looks the same
 * whatever record or position it is given.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean;

import java.util.List;

/**
 * 打卡记录无数据View
 */
@StabilityInferred(parameters = 0)
public final class TargetNoDataCell extends BaseAimCell {
    /**
     * Stability marker value read by the Compose runtime.
     */
    public static final int $stable = 8;
    public View mRootView;
    public ImageView noDataImage;

    public TargetNoDataCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull AimCellAdapter operate) {
        super(inflater, parent, operate);
    }

    @Override
    @NotNull
    public View createView() {
        // Inflates without attaching: the parent supplies only layout parameters, and whoever
        // receives the returned view adds it to the hierarchy.
        mRootView = getLayoutInflater().inflate(R.layout.item_target_record_empty, getParentView(), false);
        noDataImage = mRootView.findViewById(R.id.iv_item_no_data);
        return mRootView;
    }

    /**
     * No binding work is done; everything shown comes from the inflated layout.
     */
    @Override
    public void bind(@NotNull TargetAimRecordBean model, int position, @NotNull List<TargetAimRecordBean> mData) {

    }
}
