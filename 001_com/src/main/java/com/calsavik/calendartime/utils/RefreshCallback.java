/*
 * A refresh listener that, each time it fires, asks CustomDialogUtils to update the assist persons
 * for the held schedule, the count text view and the member adapter.
 */
package com.calsavik.calendartime.utils;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAssistMemberAdapter;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

/* compiled from: CustomDialogUtils.kt */
public final class RefreshCallback implements CustomDialogUtils.RefreshListener {

    public final ScheduleAssistMemberAdapter adapter;

    public final ScheduleModel model;

    public final TextView mPersonsNumber;

    public final Ref.ObjectRef<String> scheduleId;

    public RefreshCallback(ScheduleModel scheduleModel, Ref.ObjectRef<String> objectRef, TextView textView, ScheduleAssistMemberAdapter scheduleAssistMemberAdapter) {
        this.model = scheduleModel;
        this.scheduleId = objectRef;
        this.mPersonsNumber = textView;
        this.adapter = scheduleAssistMemberAdapter;
    }

    @Override
    public void onRefresh() {
        // The id is read from the shared holder at call time, so a value stored there by
        // AssistNameLambdaSecond after construction is the one used.
        CustomDialogUtils.INSTANCE.updateAssistPersons(this.model, this.scheduleId.element, this.mPersonsNumber, null, this.adapter);
    }
}
