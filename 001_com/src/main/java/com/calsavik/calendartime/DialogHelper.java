/*
 * Builds and shows confirmation dialogs. buildConfirmBuilder prepares an AlertDialog.Builder with
 * optional positive and negative buttons. showConfirmDialog adds the title and message, makes the
 * dialog closable only through its buttons, and shows it.
 */
package com.calsavik.calendartime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogHelper {
    public static AlertDialog.Builder buildConfirmBuilder(Context context, String title, String cancelBtn, DialogInterface.OnClickListener onCancelClick, String confirmBtn, DialogInterface.OnClickListener onConfirmClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Each button is added only when its label is non-empty and its listener is non-null, so
        // passing null for either leaves that button out.
        if (!TextUtils.isEmpty(confirmBtn) && onConfirmClick != null) {
            builder.setPositiveButton(confirmBtn, onConfirmClick);
        }

        if (!TextUtils.isEmpty(cancelBtn) && onCancelClick != null) {
            builder.setNegativeButton(cancelBtn, onCancelClick);
        }
        return builder;
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String cancelBtn, DialogInterface.OnClickListener onCancelClick, String confirmBtn, DialogInterface.OnClickListener onConfirmClick) {
        AlertDialog.Builder builder = buildConfirmBuilder(context, title, cancelBtn, onCancelClick, confirmBtn, onConfirmClick);
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Consuming the back key, together with blocking outside touches, keeps the user from
        // closing the dialog without choosing a button.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Anything show() throws is logged and swallowed, so the caller still gets the dialog back
        // even if it never appeared.
        try {
            dialog.show();
        } catch (Throwable e) {
            LogUtils.log("mspl", "showDialog ", e);
        }

        return dialog;
    }
}
