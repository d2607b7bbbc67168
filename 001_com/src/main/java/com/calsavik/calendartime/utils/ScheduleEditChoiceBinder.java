/*
 * Binds a three-button dialog for choosing how a course is edited. The all-courses button passes
 * true to the callback, the one-week button passes false, and cancel calls the cancel callback
 * instead. Every button dismisses the dialog. Outside touches are turned off, so a tap outside no
 * longer closes it.
 */
package com.calsavik.calendartime.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;

import kotlin.Unit;

public final class ScheduleEditChoiceBinder implements CustomDialogUtils.DialogViewListener {
        public final Function1<Boolean, Unit> callback;
        public final Function0<Unit> cancelCallback;

        public ScheduleEditChoiceBinder(Function1<? super Boolean, Unit> callback, Function0<Unit> cancelCallback) {
            this.callback = (Function1<Boolean, Unit>) callback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            dialog.setCanceledOnTouchOutside(false);
            TextView allCourse = contentView.findViewById(R.id.tv_edit_all_course);
            TextView oneWeek = contentView.findViewById(R.id.tv_edit_one_week_course);
            TextView cancel = contentView.findViewById(R.id.dialog_cancel);
            allCourse.setOnClickListener(v -> onEditAllClick(this.callback, dialog, v));
            oneWeek.setOnClickListener(v -> onEditOneWeekClick(this.callback, dialog, v));
            cancel.setOnClickListener(v -> onCancelClick(dialog, this.cancelCallback, v));
        }

        /**
         * The callback runs before dismiss, so it sees the dialog still showing.
         */
        private static final void onEditAllClick(Function1<? super Boolean, Unit> cbk, Dialog dialog, View it) {
            Intrinsics.checkNotNullParameter(cbk, "$cbk");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            cbk.invoke(Boolean.TRUE);
            dialog.dismiss();
        }

        /**
         * Same order as the all-courses path, but passes false to the shared callback.
         */
        private static final void onEditOneWeekClick(Function1<? super Boolean, Unit> cbk, Dialog dialog, View it) {
            Intrinsics.checkNotNullParameter(cbk, "$cbk");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            cbk.invoke(Boolean.FALSE);
            dialog.dismiss();
        }

        /**
         * Unlike the choice buttons, this path dismisses first, then runs the cancel callback, and
         * last resets LoadingHelper. Only the cancel path resets it.
         */
        public static final void onCancelClick(Dialog dialog, Function0<Unit> cancelCbk, View it) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Intrinsics.checkNotNullParameter(cancelCbk, "$cancelCbk");
            dialog.dismiss();
            cancelCbk.invoke();
            LoadingHelper.reset();
        }
    }
