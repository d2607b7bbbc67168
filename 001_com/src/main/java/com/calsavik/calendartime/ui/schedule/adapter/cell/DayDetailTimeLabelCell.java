/*
 * Schedule list row for the day detail view that shows a record's time text as a label. createView
 * inflates item_day_detail_schedule_time_label and keeps the root and title views; bindCell then
 * writes the model's time into the title, so createView must run first on each instance. Unlike
 * TimeLabelCell, it ignores the position and never touches a title line.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell;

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
import com.calsavik.calendartime.ui.schedule.bean.ScheduleTimeBean;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class DayDetailTimeLabelCell extends ScheduleCell {
    public static final int $stable = 8;
    public TextView titleView;
    public View rootView;
    public View titleLine;

    public DayDetailTimeLabelCell(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, @androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback) {
        super(layoutInflater, viewGroup, scheduleAdapterCallback);
    }

    @Override
    public void bindCell(@androidx.annotation.NonNull ScheduleRecordBean model, int i, long j, int i2, @androidx.annotation.NonNull ScheduleFilterType choose, @androidx.annotation.NonNull List<ScheduleRecordBean> data) {
        TextView textView;
        String time;
        // These checks throw on a null model, choose or data, even though only model is read
        // below.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
        ScheduleTimeBean scheduleTimeBean = model.getTimeBean();
        TextView textView2 = this.titleView;
        // If bindCell runs before createView, there is no title view yet, and it throws with
        // "mTitle" in the message.
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
            textView = null;
        } else {
            textView = textView2;
        }
        // A missing time bean or a null time shows an empty label, so a recycled row does not keep
        // text from an earlier bind.
        if (scheduleTimeBean == null || (time = scheduleTimeBean.getTime()) == null) {
            time = "";
        }
        textView.setText(time);
    }

    @Override
    @androidx.annotation.NonNull
    public View createView() {
        // With attachToRoot false, the row gets layout params for this parent type but is not
        // added to it; whoever holds the cell attaches the returned view.
        View inflater2 = getInflater().inflate(R.layout.item_day_detail_schedule_time_label, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflater2, "inflate(...)");
        this.rootView = inflater2;
        View view = null;
        if (inflater2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            inflater2 = null;
        }
        // The layout must contain tv_title, or the check throws before titleView is set.
        View findViewById = inflater2.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        } else {
            view = view2;
        }
        // Returns the stored root, the same view whose title bindCell later fills.
        return view;
    }
}
