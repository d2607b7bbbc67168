/*
 * Reacts to a chosen term id by loading that term and refreshing a period-picker dialog with its
 * period times. onTermIdSelected starts loadTerm on a background thread. loadTerm looks the term
 * up by its add time through the term DAO and posts showTerm to the UI thread. showTerm sets the
 * title text, tells the SelectPeriodListener which term was chosen, rebuilds the adapter's items
 * from the term and dismisses the dialog.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import android.app.Dialog;
import android.widget.TextView;

import com.calsavik.calendartime.CourseManager;
import com.calsavik.calendartime.ThreadUtils;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ui.class_schedule.adapter.SelectPeriodViewAdapter;
import com.calsavik.calendartime.ui.class_schedule.bean.PeriodTimeBean;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import java.util.List;

public final class TermSelectPeriodListener implements CustomDialogUtils.SelectTermIdListener {
    public final Dialog $dialog;
    public final CustomDialogUtils.SelectPeriodListener $mSelectPeriodListener;
    public final Ref.ObjectRef<SelectPeriodViewAdapter> $mSelectPeriodViewAdapter;
    public final TextView $titleView;

    public TermSelectPeriodListener(TextView textView, CustomDialogUtils.SelectPeriodListener selectPeriodListener, Ref.ObjectRef<SelectPeriodViewAdapter> objectRef, Dialog dialog) {
        this.$titleView = textView;
        this.$mSelectPeriodListener = selectPeriodListener;
        this.$mSelectPeriodViewAdapter = objectRef;
        this.$dialog = dialog;
    }

    @Override // com.calsavik.calendartime.utils.CustomDialogUtils.SelectTermIdListener
    public void onTermIdSelected(@NotNull final String termTableAddTime) {
        Intrinsics.checkNotNullParameter(termTableAddTime, "termTableAddTime");
        ThreadUtils threadUtils = ThreadUtils.INSTANCE;
        final TextView textView = this.$titleView;
        final CustomDialogUtils.SelectPeriodListener selectPeriodListener = this.$mSelectPeriodListener;
        final Ref.ObjectRef<SelectPeriodViewAdapter> objectRef = this.$mSelectPeriodViewAdapter;
        final Dialog dialog = this.$dialog;
        threadUtils.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TermSelectPeriodListener.loadTerm(termTableAddTime, textView, selectPeriodListener, objectRef, dialog);
            }
        });
    }

    /**
     * Only the database lookup runs off the UI thread; every view update happens in showTerm.
     */
    public static final void loadTerm(final String str, final TextView textView, final CustomDialogUtils.SelectPeriodListener selectPeriodListener, final Ref.ObjectRef objectRef, final Dialog dialog) {
        final TermTable termTableAddTable = CustomDialogUtils.getTermDao().findTerm(str);
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TermSelectPeriodListener.showTerm(textView, termTableAddTable, selectPeriodListener, str, objectRef, dialog);
            }
        });
    }

    public static final void showTerm(TextView textView, TermTable termTable, CustomDialogUtils.SelectPeriodListener mSelectPeriodListener, String termTableAddTime, Ref.ObjectRef mSelectPeriodViewAdapter, Dialog dialog) {
        Intrinsics.checkNotNullParameter(mSelectPeriodListener, "$mSelectPeriodListener");
        Intrinsics.checkNotNullParameter(mSelectPeriodViewAdapter, "$mSelectPeriodViewAdapter");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // When no term was found, the title is set to null before the null check below.
        textView.setText(termTable != null ? termTable.getTitle() : null);
        // The listener receives the add-time string rather than the TermTable. It is told before
        // the term is checked, so it is notified even when the lookup failed. checkNotNull then
        // throws NullPointerException, leaving the items unchanged and the dialog open.
        mSelectPeriodListener.onTermSelected(termTableAddTime);
        Intrinsics.checkNotNull(termTable);
        // Period times are rebuilt from the term and replace the adapter's items, so any handler
        // reading the same Ref sees the new list.
        List<PeriodTimeBean> periodTimeList = CourseManager.INSTANCE.buildPeriodTimes(termTable, 1);
        ((SelectPeriodViewAdapter) mSelectPeriodViewAdapter.element).replaceAllItems(periodTimeList);
        dialog.dismiss();
    }
}
