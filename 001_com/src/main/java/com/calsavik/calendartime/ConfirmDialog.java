/*
 * Shows a bottom-anchored, screen-wide dialog with four text views (deleteOne, deleteAll,
 * afterAll, cancel) and reports the chosen one to a ConfirmCallback. onCreate inflates the
 * binding, positions and sizes the window, then wires the four views to onClick. onClick calls the
 * callback if one is set and dismisses the dialog in all four cases. setCallBack may be called any
 * time before a click; without a callback, every choice simply closes the dialog.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.databinding.DialogScheduleDeleteBinding;

/**
 * 删除提示
 */
@StabilityInferred(parameters = 0)
public final class ConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * Host activity; supplies the layout inflater and the screen width used in onCreate.
     */
    @NotNull
    public final Activity activity;
    /**
     * Null until onCreate inflates it, so bindClickListeners and onClick rely on onCreate having
     * run first.
     */
    public DialogScheduleDeleteBinding binding;
    @Nullable
    public ConfirmCallback callBack;

    public ConfirmDialog(@NotNull final Activity mContext) {
        super(mContext, R.style.commonDialog);
        activity = mContext;
    }

    @SuppressLint("SetTextI18n")
    public void bindClickListeners() {
        binding.deleteOneText.setOnClickListener(this);
        binding.deleteAllText.setOnClickListener(this);
        binding.afterAllText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
    }

    public void setCallBack(@NotNull final ConfirmCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Compares the clicked view with the four bound views in order; a view matching none of them
     * does nothing and leaves the dialog open. Both delete-all paths go to onDeleteAll and differ
     * only in the boolean passed.
     */
    @Override
    public void onClick(@Nullable final View v) {
        if (Intrinsics.areEqual(v, binding.deleteOneText)) {
            if (callBack != null) {
                callBack.onDeleteOne();
            }
            dismiss();
        } else if (Intrinsics.areEqual(v, binding.deleteAllText)) {
            if (callBack != null) {
                // "After all" passes true instead.
                callBack.onDeleteAll(false);
            }
            dismiss();
        } else if (Intrinsics.areEqual(v, binding.afterAllText)) {
            if (callBack != null) {
                callBack.onDeleteAll(true);
            }
            dismiss();
        } else if (Intrinsics.areEqual(v, binding.cancelText)) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogScheduleDeleteBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            // 设置Dialog进出动画
            getWindow().setWindowAnimations(R.style.dialogAnim);
        }

        if (getWindow() != null) {
            // 设置Dialog位置
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // Stays null when the dialog has no window, so the width is changed only when window
        // attributes exist.
        WindowManager.LayoutParams lp = null;
        // 设置Window的大小
        if (getWindow() != null) {
            lp = getWindow().getAttributes();
        }
        if (lp != null) {
            lp.width = CommonExtKt.getScreenWidth(activity);
        }
        if (getWindow() != null) {
            getWindow().setAttributes(lp);
        }
        // Must come after setContentView with the inflated binding, because it reads the binding's
        // views.
        bindClickListeners();
    }
}
