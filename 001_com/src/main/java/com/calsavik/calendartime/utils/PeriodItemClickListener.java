/*
 * Handles a click on a period list item: it reports that item's week value to a
 * SelectPeriodListener, then closes the dialog 200 ms later.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

import com.calsavik.calendartime.ThreadUtils;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ui.class_schedule.adapter.SelectPeriodViewAdapter;
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter;

public final class PeriodItemClickListener implements MyBaseAdapter.OnItemClickListener {
    public final Dialog $dialog;
    public final CustomDialogUtils.SelectPeriodListener $selectPeriodListener;
    /**
     * The adapter is reached through a Ref, so a click reads whatever items the adapter holds at
     * click time, including items replaced after this listener was created.
     */
    public final Ref.ObjectRef<SelectPeriodViewAdapter> $this_apply;

    public PeriodItemClickListener(CustomDialogUtils.SelectPeriodListener selectPeriodListener, Ref.ObjectRef<SelectPeriodViewAdapter> objectRef, Dialog dialog) {
        this.$selectPeriodListener = selectPeriodListener;
        this.$this_apply = objectRef;
        this.$dialog = dialog;
    }

    @Override // com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter.OnItemClickListener
    public void onItemClick(int i) {
        this.$selectPeriodListener.onPeriodIndexSelected(this.$this_apply.element.getItems().get(i).getWeek());
        final Dialog dialog = this.$dialog;
        // The dismissal is posted with a 200 ms delay, so the dialog stays visible briefly after
        // the listener has been notified.
        ThreadUtils.INSTANCE.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                PeriodItemClickListener.dismissDialog(dialog);
            }
        }, 200L);
    }

    public static final void dismissDialog(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
