/*
 * Fills a shared confirm-dialog layout to ask whether to start a new semester, and reports the
 * answer through a Boolean callback. bindView sets the title, message and both button texts from
 * resources, then wires three clicks. Confirm reports true; cancel and the close icon both report
 * false. Every handler calls the callback before dismissing, so the callback runs while the dialog
 * is still showing.
 */
package com.calsavik.calendartime.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class NewSemesterDialogBinder implements CustomDialogUtils.DialogViewListener {
    /**
     * Receives true only from the confirm button.
     */
    public final Function1<Boolean, Unit> callback;

    public NewSemesterDialogBinder(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    /**
     * Close and cancel behave the same; both report false, so the callback can't tell them apart.
     */
    private static final void onCloseClicked(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(false);
        dialog.dismiss();
    }

    private static final void onConfirmClicked(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(true);
        dialog.dismiss();
    }

    private static final void onCancelClicked(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(false);
        dialog.dismiss();
    }

    @Override
    public void bindView(@NotNull View view, @NotNull Dialog dialog) {
        // Throws at once if a null view or dialog is passed in, before any view is looked up.
        Intrinsics.checkNotNullParameter(view, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(R.string.class_end_hint);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(R.string.whether_to_start_a_new_semester);
        // These ids must exist in the layout the dialog inflates, or findViewById returns null and
        // the setText below throws.
        TextView textView = (TextView) view.findViewById(R.id.btnConfirm);
        TextView textView2 = (TextView) view.findViewById(R.id.btnCancle);
        textView.setText(R.string.start_a_new_semester);
        textView2.setText(R.string.Cancel);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(view1 -> onCloseClicked(this.callback, dialog, view1));
        textView.setOnClickListener(view1 -> onConfirmClicked(this.callback, dialog, view1));
        textView2.setOnClickListener(view1 -> onCancelClicked(this.callback, dialog, view1));
    }
}
