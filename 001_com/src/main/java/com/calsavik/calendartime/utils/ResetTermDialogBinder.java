/*
 * Fills a shared confirm-dialog layout at the end of a term, with two choices: reuse the last
 * term's content or reset the term. It reports the choice through a Boolean callback. Unlike the
 * title and buttons, which come from resources, the message text is given to the constructor.
 * Confirm reports true; the reset button and the close icon both report false, and each handler
 * dismisses the dialog after invoking the callback.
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
import com.calsavik.calendartime.app.ZjzyApplication;

import kotlin.Unit;

public final class ResetTermDialogBinder implements CustomDialogUtils.DialogViewListener {
    /**
     * Shown as the dialog's body; TextView shows a null value as empty text.
     */
    public final String message;
    public final Function1<Boolean, Unit> callback;

    public ResetTermDialogBinder(String str, Function1<? super Boolean, Unit> function1) {
        this.message = str;
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    /**
     * Confirm means keep the last term's content, and is the only action that reports true.
     */
    public static final void onConfirmClicked(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(true);
        dialog.dismiss();
    }

    public static final void onCloseClicked(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(false);
        dialog.dismiss();
    }

    /**
     * The reset button reports false, the same as close, so the caller can't tell reset from
     * dismissal by the value alone.
     */
    public static final void onCancelClicked(Function1 function1, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function1.invoke(false);
        dialog.dismiss();
    }

    @Override
    public void bindView(@NotNull View view, @NotNull final Dialog dialog) {
        Intrinsics.checkNotNullParameter(view, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(R.string.class_end_hint);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(this.message);
        TextView textView = (TextView) view.findViewById(R.id.btnConfirm);
        TextView textView2 = (TextView) view.findViewById(R.id.btnCancle);
        textView.setText(R.string.text_use_last_term_content);
        // The second button gets its own look: the sharp_orange_follow_hint background and the
        // a1_theme_main text color.
        textView2.setText(R.string.text_reset_term);
        textView2.setBackgroundResource(R.drawable.sharp_orange_follow_hint);
        // The color is resolved through the application context, not through the view's own
        // context.
        textView2.setTextColor(ZjzyApplication.Companion.getContext().getResources().getColor(R.color.a1_theme_main));
        // Each anonymous listener captures its own final copy of the callback; all three refer to
        // the same object.
        final Function1<Boolean, Unit> function1 = this.callback;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ResetTermDialogBinder.onConfirmClicked(function1, dialog, view2);
            }
        });
        final Function1<Boolean, Unit> function12 = this.callback;
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ResetTermDialogBinder.onCloseClicked(function12, dialog, view2);
            }
        });
        final Function1<Boolean, Unit> function13 = this.callback;
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ResetTermDialogBinder.onCancelClicked(function13, dialog, view2);
            }
        });
    }
}
