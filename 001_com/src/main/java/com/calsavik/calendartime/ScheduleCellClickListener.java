/*
 * Click listener that captures a schedule record, its cell, two models, a position and a record
 * list when it is built. On each click it forwards them, together with the clicked view, to
 * ScheduleLabelCell2.onDeleteTap.
 */
package com.calsavik.calendartime;

import android.view.View;

import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleLabelCell2;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.List;

public final class ScheduleCellClickListener implements View.OnClickListener {
    public final BirthScheduleModel birthModel;
    public final ScheduleLabelCell2 cell;
    public final int position;
    public final ScheduleRecordBean record;
    public final List records;
    public final ScheduleModel scheduleModel;

    public ScheduleCellClickListener(ScheduleRecordBean scheduleRecordBean, ScheduleLabelCell2 scheduleLabelCell2, BirthScheduleModel birthScheduleModel, int i, ScheduleModel scheduleModel, List list) {
        this.record = scheduleRecordBean;
        this.cell = scheduleLabelCell2;
        this.birthModel = birthScheduleModel;
        // The position is fixed at construction and is not recomputed when the click happens.
        this.position = i;
        this.scheduleModel = scheduleModel;
        // The list reference itself is kept, so the handler sees any later changes made to that
        // list.
        this.records = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScheduleLabelCell2.onDeleteTap(this.record, this.cell, this.birthModel, this.position, this.scheduleModel, this.records, view);
    }
}
