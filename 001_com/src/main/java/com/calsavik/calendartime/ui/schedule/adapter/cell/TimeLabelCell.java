/*
 * Schedule list row that shows a record's time as a label together with a title line view.
 * createView inflates item_schedule_time_label and caches the root, title and line views. bindCell
 * hides the line on row 0 and fills the title from the model's time bean. createView must run
 * before bindCell on the same instance, because binding reads the cached views.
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
public final class TimeLabelCell extends ScheduleCell {
    public static final int $stable = 8;
    /**
     * Root of the inflated layout; it is set in createView and returned from there.
     */
    public View rootView;
    public TextView titleView;
    public View titleLine;

    public TimeLabelCell(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, @androidx.annotation.NonNull ScheduleAdapterCallback scheduleAdapterCallback) {
        super(layoutInflater, viewGroup, scheduleAdapterCallback);
    }

    @Override
    public void bindCell(@androidx.annotation.NonNull ScheduleRecordBean model, int i, long j, int i2, @androidx.annotation.NonNull ScheduleFilterType choose, @androidx.annotation.NonNull List<ScheduleRecordBean> data) {
        TextView textView;
        String time;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
        // Only position 0 hides the line; every other position shows it again, so a recycled view
        // does not keep it hidden.
        if (i == 0) {
            View view2 = this.titleLine;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                view2 = null;
            }
            view2.setVisibility(View.GONE);
        } else {
            this.titleLine.setVisibility(View.VISIBLE);
        }
        // For example, a record at position 3 shows its time with the line visible, while the same
        // record at position 0 shows the time with the line gone.
        ScheduleTimeBean scheduleTimeBean = model.getTimeBean();
        // If this runs before createView, the title is missing and it throws with "mTitle" in the
        // message.
        TextView textView2 = this.titleView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
            textView = null;
        } else {
            textView = textView2;
        }
        // A null time bean or a null time clears the label to an empty string, so a recycled row
        // does not keep an earlier time.
        if (scheduleTimeBean == null || (time = scheduleTimeBean.getTime()) == null) {
            time = "";
        }
        textView.setText(time);
    }

    @Override
    @androidx.annotation.NonNull
    public View createView() {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params but the caller attaches it.
        View inflater2 = getInflater().inflate(R.layout.item_schedule_time_label, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflater2, "inflate(...)");
        this.rootView = inflater2;
        View view = null;
        if (inflater2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            inflater2 = null;
        }
        // The title is looked up inside the root just inflated; if tv_title is missing, the check
        // throws and only rootView has been set.
        View findViewById = inflater2.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view2 = null;
        }
        // titleLine must be set here, since bindCell uses it at every position and throws naming
        // "mView" otherwise.
        View findViewById2 = view2.findViewById(R.id.view_title_line);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleLine = findViewById2;
        View view3 = this.rootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        } else {
            view = view3;
        }
        // Returns the cached root, the same view that later bindCell calls update through
        // titleView and titleLine.
        return view;
    }
}
