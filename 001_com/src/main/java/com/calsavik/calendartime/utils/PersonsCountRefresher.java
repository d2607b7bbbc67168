/*
 * A refresh listener that redraws the persons-count label and member adapter through
 * CustomDialogUtils.updatePersonsNumber. It holds only the view and adapter it was given.
 */
package com.calsavik.calendartime.utils;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.ui.schedule.adapter.CreateScheduleMemberAdapter;

public final class PersonsCountRefresher implements CustomDialogUtils.RefreshListener {
    public final TextView personsNumberView;
    public final CreateScheduleMemberAdapter adapter;

    public PersonsCountRefresher(TextView textView, CreateScheduleMemberAdapter createScheduleMemberAdapter) {
        this.personsNumberView = textView;
        this.adapter = createScheduleMemberAdapter;
    }

    @Override
    public void onRefresh() {
        CustomDialogUtils customDialogUtils = CustomDialogUtils.INSTANCE;
        TextView textView = this.personsNumberView;
        // Throws if it was built with a null label; the message uses the captured variable's name,
        // $mPersonsNumber.
        Intrinsics.checkNotNullExpressionValue(textView, "$mPersonsNumber");
        customDialogUtils.updatePersonsNumber(textView, this.adapter);
    }
}
