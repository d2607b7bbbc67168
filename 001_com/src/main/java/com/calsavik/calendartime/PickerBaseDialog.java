/*
 * Shared frame of the bottom picker dialogs: a title-less Dialog docked at the bottom at full
 * width, whose content is an empty FrameLayout that the subclass fills. initDialogFrame must run
 * first, because initOptions, initListeners, findView, show and dismiss all use the dialog or
 * content view it creates. initListeners also reads config, which the subclass sets.
 */
package com.calsavik.calendartime;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.calsavik.calendartime.widget.timepicker.view.WheelView;

/** Bottom dialog frame of the pickers: the subclass inflates its layout into contentView after initDialogFrame. */
public abstract class PickerBaseDialog {
    protected final Context context;
    protected PickerConfig config;
    protected ViewGroup contentView;
    protected Dialog dialog;

    public PickerBaseDialog(Context context) {
        this.context = context;
    }

    protected void initDialogFrame() {
        contentView = new FrameLayout(context);
        dialog = new Dialog(context);
        // Window features must be requested before setContentView, as Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A cancelable picker closes on back and on a tap outside. */
    protected void initOptions() {
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable());
    }

    /** Back or a tap outside counts as the cancel button. */
    protected void initListeners() {
        dialog.setOnCancelListener(d -> {
            // With no cancel listener in config, cancelling only closes the dialog.
            if (config.cancelListener != null) config.cancelListener.onClick(contentView);
        });
    }

    /**
     * Always true here; an override changes what initOptions applies.
     */
    public boolean isCancelable() {
        return true;
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    /** Colours the text of every wheel of the picker. */
    protected void applyTextColor(int color) {
        applyTextColor(contentView, color);
    }

    private static void applyTextColor(View view, int color) {
        // A WheelView is coloured and not searched further, while other groups are walked
        // depth-first through all their children.
        if (view instanceof WheelView) {
            ((WheelView) view).setTextColorCenter(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyTextColor(group.getChildAt(i), color);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        // Answers false while no dialog has been created yet.
        return dialog != null && dialog.isShowing();
    }
}
