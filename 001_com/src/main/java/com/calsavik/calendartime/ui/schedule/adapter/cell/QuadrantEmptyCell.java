/*
 * Placeholder row whose message text is tinted with a color chosen by a code given at
 * construction. createView inflates the layout and keeps the text view; bindCell then picks a hex
 * color from colorType and applies it. No record data is shown.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ScheduleFilterType;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class QuadrantEmptyCell extends ScheduleCell {
    public static final int $stable = 8;
    /**
     * Set once in the constructor and read on every bind.
     */
    public int colorType;

    @androidx.annotation.Nullable
    public TextView emptyText;

    public QuadrantEmptyCell(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, @androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback, int i) {
        super(layoutInflater, viewGroup, scheduleAdapterCallback);
        this.colorType = i;
    }

    @Override
    public void bindCell(@androidx.annotation.NonNull ScheduleRecordBean model, int i, long j, int i2, @androidx.annotation.NonNull ScheduleFilterType choose, @androidx.annotation.NonNull List<ScheduleRecordBean> data) {
        // This color is used for any colorType other than 4001, 4002 or 4003, including 0 and
        // negative values.
        String str = "#99349DFD";
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
        // For example, colorType 4002 selects "#99FFD89F", which Color.parseColor turns into a
        // color int for the text.
        switch (this.colorType) {
            case 4001:
                str = "#998FD9AC";
                break;
            case 4002:
                str = "#99FFD89F";
                break;
            case 4003:
                str = "#99FF4B61";
                break;
        }
        TextView textView = this.emptyText;
        // If createView has not run, or the layout has no iv_item_no_data, the tint is skipped
        // instead of throwing.
        if (textView != null) {
            textView.setTextColor(Color.parseColor(str));
        }
    }

    @Override
    @androidx.annotation.NonNull
    public View createView() {
        View inflater2 = getInflater().inflate(R.layout.item_quadrant_scheule_record_empty, getParent(), false);
        // The cast happens before any null check, so iv_item_no_data in this layout must be a
        // TextView.
        this.emptyText = (TextView) inflater2.findViewById(R.id.iv_item_no_data);
        Intrinsics.checkNotNull(inflater2);
        return inflater2;
    }
}
