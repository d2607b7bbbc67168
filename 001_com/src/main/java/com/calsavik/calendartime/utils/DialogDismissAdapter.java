/*
 * Button listener for a NewCommonDialog. The retry action only dismisses the dialog it is given,
 * and a null dialog throws before that. The discard action does nothing.
 */
package com.calsavik.calendartime.utils;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

public final class DialogDismissAdapter implements NewCommonDialog.ButtonListener {
    @Override
    public void onDiscard() {
    }

    @Override
    public void onRetry(@NonNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
