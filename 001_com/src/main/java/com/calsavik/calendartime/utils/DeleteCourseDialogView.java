/*
 * Binds a three-button dialog for deleting courses: delete-all calls the callback with true, the
 * one-week button calls it with false, and cancel only dismisses. Because the callback runs before
 * dismiss, it executes while the dialog is still showing.
 */
package com.calsavik.calendartime.utils;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;

import kotlin.Unit;

public final class DeleteCourseDialogView implements CustomDialogUtils.DialogViewListener {
    /**
     * Receives true for all courses and false for one week; cancel never calls it.
     */
    public final Function1<Boolean, Unit> callback;

    private static final void onDeleteAllClick(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(true);
        dialog.dismiss();
    }

    /**
     * Same order as onDeleteAllClick, but passes false.
     */
    private static final void onDeleteOneWeekClick(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(false);
        dialog.dismiss();
    }

    public static final void onCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    /**
     * The cast narrows the wildcard bound, since a function accepting any supertype of Boolean
     * accepts a Boolean.
     */
    public DeleteCourseDialogView(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        View findViewById = contentView.findViewById(R.id.tv_del_all_course);
        View findViewById2 = contentView.findViewById(R.id.tv_del_one_week_course);
        // Each lookup expects its id in the layout; a missing view makes the setOnClickListener
        // call below throw a NullPointerException.
        View findViewById3 = contentView.findViewById(R.id.dialog_cancel);
        findViewById.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DeleteCourseDialogView.onDeleteAllClick(callback, dialog, view);
            }
        });
        findViewById2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DeleteCourseDialogView.onDeleteOneWeekClick(callback, dialog, view);
            }
        });
        findViewById3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DeleteCourseDialogView.onCancelClick(dialog, view);
            }
        });
    }

}
