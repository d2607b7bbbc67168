/*
 * Button callbacks for NewCommonDialog: discard does nothing, and retry dismisses the dialog it is
 * given, throwing if that dialog is null.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

public final class CommonDialogListener implements NewCommonDialog.ButtonListener {
    @Override
    public void onDiscard() {
    }

    @Override
    public void onRetry(@NonNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
