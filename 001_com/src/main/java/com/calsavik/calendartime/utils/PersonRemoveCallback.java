/*
 * Removes a member from the schedule member list. It drops the person from the shared persons list
 * held by CustomDialogUtils, then calls updatePersonsNumber so the count label and adapter show
 * the list after the removal.
 */
package com.calsavik.calendartime.utils;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.calsavik.calendartime.ui.schedule.adapter.CreateScheduleMemberAdapter;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

public final class PersonRemoveCallback implements CreateScheduleMemberAdapter.OnRemoveListener {
    public final TextView personsNumberView;
    public final CreateScheduleMemberAdapter adapter;

    public PersonRemoveCallback(TextView textView, CreateScheduleMemberAdapter createScheduleMemberAdapter) {
        this.personsNumberView = textView;
        this.adapter = createScheduleMemberAdapter;
    }

    @Override
    public void removePerson(@NotNull SharePersonInfo sharePersonInfo) {
        Intrinsics.checkNotNullParameter(sharePersonInfo, "model");
        // remove relies on SharePersonInfo equality and removes the first match; if there is no
        // match, nothing is removed but the count is still refreshed.
        CustomDialogUtils.getSharePersons().remove(sharePersonInfo);
        CustomDialogUtils customDialogUtils = CustomDialogUtils.INSTANCE;
        TextView textView = this.personsNumberView;
        Intrinsics.checkNotNullExpressionValue(textView, "$mPersonsNumber");
        customDialogUtils.updatePersonsNumber(textView, this.adapter);
    }
}
