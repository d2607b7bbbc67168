/*
 * Renders a grouping row in a schedule list whose tap moves the rows tied to it in and out of the
 * shared data list. createView inflates the layout and caches the title, count and fold views, so
 * it must run before bindCell, which writes to them. bindCell fills those views from a
 * ScheduleRecordBean and installs a click listener that calls toggleChildren. In state 0 or -1 the
 * toggle strips matching rows out of the list into the bean and sets state 1; in any other state
 * it puts the stored rows back after the row and sets state 0, then refreshes the adapter.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback;
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleTimeBean;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class ScheduleFooterCell extends ScheduleCell {
    public static final int $stable = 8;
    public TextView countView;
    public ImageView foldView;
    public int position;
    public View rootView;
    public TextView titleView;

    public ScheduleFooterCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull ScheduleAdapterCallback adapter) {
        super(inflater,parent, adapter);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
    }

    // Collapses the rows of the same type below this header into the model, or re-inserts them.
    public static final void toggleChildren(ScheduleRecordBean scheduleRecordBean, List dataList, int position, ScheduleFooterCell scheduleFooterCell, View view) {
        Intrinsics.checkNotNullParameter(scheduleRecordBean, "$model");
        Intrinsics.checkNotNullParameter(dataList, "$data");
        Intrinsics.checkNotNullParameter(scheduleFooterCell, "this$0");
        // Both 0 and -1 take the removal branch; any other value, 1 included, takes the re-insert
        // branch.
        if (scheduleRecordBean.isShow() == 0 || scheduleRecordBean.isShow() == -1) {
            List tempList = new ArrayList();
            // Scans from the end so each removal leaves the indices still to visit unchanged, and
            // stops at position + 1, so this row and those above it are never checked; with size 5
            // and position 1 it visits 4, 3, 2.
            for (int i = dataList.size() - 1; position + 1 <= i; i--) {
                ScheduleRecordBean model = (ScheduleRecordBean) dataList.get(i);
                Integer childType = model.getChildType();
                int type = scheduleRecordBean.getType();
                // A row with a null child type never matches, so it stays in the list.
                if (childType != null && childType == type) {
                    // Inserting at the front undoes the reverse scan, keeping removed rows in
                    // their list order.
                    tempList.add(0, model);
                    dataList.remove(i);
                }
            }
            // Replaces any earlier stored rows; with no matches this stores an empty list.
            scheduleRecordBean.setTypeChildModel(tempList);
            scheduleRecordBean.setShow(1);
        } else {
            List<ScheduleRecordBean> children = scheduleRecordBean.getTypeChildModel();
            if (children != null) {
                // Stored rows go back right after this row; with nothing stored only the state
                // changes. The stored list is kept, so the count still shows it.
                dataList.addAll(position + 1, children);
            }
            scheduleRecordBean.setShow(0);
        }
        // Both branches change the list size and shift later positions, so the whole adapter is
        // refreshed.
        scheduleFooterCell.getAdapter().notifyDataSetChanged();
    }


    @Override  // com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
    public void bindCell(@NonNull ScheduleRecordBean model, int position, long topTime, int currentMonth, @NonNull ScheduleFilterType choose, @NonNull List<ScheduleRecordBean> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(choose, "choose");
        Intrinsics.checkNotNullParameter(data, "data");
        ScheduleTimeBean headModel = model.getTimeBean();

        String time;
        // An absent time bean or a null time both fall back to an empty title.
        if (headModel == null || (time = headModel.getTime()) == null) {
            time = "";
        }
        this.titleView.setText(time);
       
        // Shows how many rows the last removal stored, or empty text if none has run yet.
        this.countView.setText(model.getTypeChildModel() != null ? String.valueOf(model.getTypeChildModel().size()) : "");
        ViewUtils.setImageTintRes(this.foldView, R.color.e8);
        // Only state 1 gets the retract icon; every other value shows the expand icon.
        switch (model.isShow()) {
            case 0:
            case -1:
                this.foldView.setImageResource(R.mipmap.icon_more_expand);
                break;
            case 1:
                this.foldView.setImageResource(R.mipmap.icon_more_retract);
                break;
            default:
                this.foldView.setImageResource(R.mipmap.icon_more_expand);
                break;
        }
        // The listener captures this bind's model, list and position, so it acts on the position
        // as it was when bound.
        this.rootView.setOnClickListener(v -> toggleChildren(model, data, position, this, v));
    }

    @Override  // com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
    @NonNull
    public View createView() {
        // Inflated without attaching to the parent; the three child views are looked up by id and
        // cached for bindCell.
        View view = getInflater().inflate(R.layout.item_schedule_father, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        this.rootView = view;
        View findViewById = view.findViewById(R.id.tvCount);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.countView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.imgFold);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.foldView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.titleView = (TextView) findViewById3;
        return view;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int i) {
        this.position = i;
    }
}
