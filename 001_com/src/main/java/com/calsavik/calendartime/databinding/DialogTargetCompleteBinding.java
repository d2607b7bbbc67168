/*
 * Binds the dialog_target_complete layout, a FrameLayout root with seven required children.
 * inflate creates the layout and hands its root to bind. bind fetches each child by id in a fixed
 * order and either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it did not find. Fields are final and set only through the constructor.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class DialogTargetCompleteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from btn_share as a plain Button; the same id is typed as SkinCompatButton in
     * DialogTargetCardBinding, and each binding casts only to its own declared type.
     */
    @NonNull
    public final Button shareButton;

    /**
     * Bound from id contentLayout as a RoundLinearLayout.
     */
    @NonNull
    public final RoundLinearLayout contentLayout;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Bound from id tv_complete_flag but typed as ImageView.
     */
    @NonNull
    public final ImageView completeFlagImage;

    /**
     * Bound from id tv_current_day.
     */
    @NonNull
    public final TextView currentDayText;

    /**
     * Bound from id tv_target_title.
     */
    @NonNull
    public final TextView targetTitleText;

    /**
     * Bound from id tv_total_day.
     */
    @NonNull
    public final TextView totalDayText;

    public DialogTargetCompleteBinding(@NonNull FrameLayout rootView, @NonNull Button shareButton,
            @NonNull RoundLinearLayout contentLayout, @NonNull ImageView closeIcon,
            @NonNull ImageView completeFlagImage, @NonNull TextView currentDayText,
            @NonNull TextView targetTitleText, @NonNull TextView totalDayText) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.completeFlagImage = completeFlagImage;
        this.currentDayText = currentDayText;
        this.targetTitleText = targetTitleText;
        this.totalDayText = totalDayText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTargetCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTargetCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; if attachToParent is true, addView below
        // does it and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_target_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTargetCompleteBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing id. With btn_share and contentLayout present but
        // iv_close absent, id still equals R.id.iv_close when the block exits, so the error names
        // iv_close and the four tv_ ids are not checked.
        missingId: {
            id = R.id.btn_share;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_complete_flag;
            ImageView completeFlagImage = ViewBindings.findChildViewById(rootView, id);
            if (completeFlagImage == null) {
                break missingId;
            }

            id = R.id.tv_current_day;
            TextView currentDayText = ViewBindings.findChildViewById(rootView, id);
            if (currentDayText == null) {
                break missingId;
            }

            id = R.id.tv_target_title;
            TextView targetTitleText = ViewBindings.findChildViewById(rootView, id);
            if (targetTitleText == null) {
                break missingId;
            }

            id = R.id.tv_total_day;
            TextView totalDayText = ViewBindings.findChildViewById(rootView, id);
            if (totalDayText == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout for this cast.
            return new DialogTargetCompleteBinding((FrameLayout) rootView, shareButton, contentLayout,
                    closeIcon, completeFlagImage, currentDayText, targetTitleText, totalDayText);
        }
        // getResourceName gives the readable name of the id that was being looked up when the
        // block exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
