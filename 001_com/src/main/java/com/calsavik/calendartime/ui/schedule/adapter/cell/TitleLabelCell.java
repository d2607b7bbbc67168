/*
 * Row that shows a record's time text as a heading, inflated from item_schedule_title_label.
 * createView caches the root and title views; bindCell then copies the model's time text into the
 * title, so createView must run first. Apart from the layout it inflates, it behaves like
 * DayDetailTimeLabelCell.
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
public final class TitleLabelCell extends ScheduleCell {
    public static final int $stable = 8;
    public TextView titleView;
    public View rootView;
    public View titleLine;

    public TitleLabelCell(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, @androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback) {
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
        // Binding before createView finds no title view and throws with "mTitle" in the message.
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
            textView = null;
        } else {
            textView = textView2;
        }
        // A null time bean or a null time shows an empty string instead of leaving an older value.
        if (scheduleTimeBean == null || (time = scheduleTimeBean.getTime()) == null) {
            time = "";
        }
        textView.setText(time);
    }

    @Override
    @androidx.annotation.NonNull
    public View createView() {
        // With attachToRoot false, the parent supplies layout params but does not receive the
        // view.
        View inflater2 = getInflater().inflate(R.layout.item_schedule_title_label, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflater2, "inflate(...)");
        this.rootView = inflater2;
        View view = null;
        if (inflater2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            inflater2 = null;
        }
        // tv_title must exist in item_schedule_title_label; if it does not, the check throws and
        // titleView stays unset.
        View findViewById = inflater2.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        } else {
            view = view2;
        }
        // Returns the stored root, so the caller attaches the same view whose title bindCell fills
        // later.
        return view;
    }
}
