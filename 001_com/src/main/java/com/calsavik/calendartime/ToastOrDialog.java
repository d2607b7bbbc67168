package com.calsavik.calendartime;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A message plus how to present it. The type defaults to a toast when the constructor does not set
 * one.
 */
public class ToastOrDialog {
    public String title;
    public String message;
    @ShowType
    public int type = TYPE_TOAST;

    public ToastOrDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public ToastOrDialog(String message) {
        this.message = message;
    }

    public ToastOrDialog(@ShowType int type, String message) {
        this.type = type;
        this.message = message;
    }

    public ToastOrDialog(@ShowType int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    /**
     * Source-only marker; it does not limit the int values callers pass at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    /**
     * 显示样式为Toast
     */
    public static final int TYPE_TOAST = 0;
    /**
     * 显示样式为Dialog
     */
    public static final int TYPE_DIALOG = 1;
    /**
     * 不显示
     */
    public static final int TYPE_NONE = 2;

    /**
     * 展示警告
     *
     * @param toastOrDialog 警告内容
     */
    public static void show3(Context context, ToastOrDialog toastOrDialog) {
        // A null request shows nothing.
        if (toastOrDialog == null) {
            return;
        }
        switch (toastOrDialog.type) {
            case ToastOrDialog.TYPE_DIALOG:
                // Dialog mode casts the context, so it must be a FragmentActivity or this throws
                // ClassCastException.
                IncapableDialog.newInstance(toastOrDialog.title, toastOrDialog.message)
                        .show(((FragmentActivity) context).getSupportFragmentManager(),
                                IncapableDialog.class.getName());
                break;
            case ToastOrDialog.TYPE_TOAST:
                Toast.makeText(context, toastOrDialog.message, Toast.LENGTH_SHORT).show();
                break;
            case ToastOrDialog.TYPE_NONE:
                break;
            // Unknown type values fall back to a toast.
            default:
                Toast.makeText(context, toastOrDialog.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
