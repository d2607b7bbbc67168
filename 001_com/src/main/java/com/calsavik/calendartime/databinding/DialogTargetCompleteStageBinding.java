/*
 * Binds the dialog_target_complete_stage layout, a FrameLayout root with nine required children
 * that include round-corner containers, three image views, three text views and a button. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id in a fixed order
 * and constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. Fields are final, so a binding
 * always refers to the tree it was built from.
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

import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class DialogTargetCompleteStageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from id contentLayout as a RoundLinearLayout.
     */
    @NonNull
    public final RoundLinearLayout contentLayout;

    /**
     * Bound from id dialogRoot as a RoundFrameLayout; it comes from a child lookup and is held
     * apart from rootView.
     */
    @NonNull
    public final RoundFrameLayout dialogRootLayout;

    /**
     * Bound from id gifLogo.
     */
    @NonNull
    public final ImageView gifLogoImage;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Bound from id targetContent.
     */
    @NonNull
    public final TextView targetContentText;

    /**
     * Bound from id targetLogo.
     */
    @NonNull
    public final ImageView targetLogoImage;

    /**
     * Bound from id targetName.
     */
    @NonNull
    public final TextView targetNameText;

    /**
     * Bound from id targetTitle.
     */
    @NonNull
    public final TextView targetTitleText;

    /**
     * Bound from id toProgress; the view there must be a Button.
     */
    @NonNull
    public final Button progressButton;

    public DialogTargetCompleteStageBinding(@NonNull FrameLayout rootView,
            @NonNull RoundLinearLayout contentLayout, @NonNull RoundFrameLayout dialogRootLayout,
            @NonNull ImageView gifLogoImage, @NonNull ImageView closeIcon,
            @NonNull TextView targetContentText, @NonNull ImageView targetLogoImage,
            @NonNull TextView targetNameText, @NonNull TextView targetTitleText,
            @NonNull Button progressButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dialogRootLayout = dialogRootLayout;
        this.gifLogoImage = gifLogoImage;
        this.closeIcon = closeIcon;
        this.targetContentText = targetContentText;
        this.targetLogoImage = targetLogoImage;
        this.targetNameText = targetNameText;
        this.targetTitleText = targetTitleText;
        this.progressButton = progressButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTargetCompleteStageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTargetCompleteStageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, leaving that to addView below; parent therefore only
        // supplies layout params, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_target_complete_stage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTargetCompleteStageBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still holding the resource just tried.
        // With contentLayout and dialogRoot present but gifLogo absent, id equals R.id.gifLogo at
        // the break, and iv_close and the later target ids are never checked.
        missingId: {
            id = R.id.contentLayout;
            RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.dialogRoot;
            RoundFrameLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogRootLayout == null) {
                break missingId;
            }

            id = R.id.gifLogo;
            ImageView gifLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (gifLogoImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.targetContent;
            TextView targetContentText = ViewBindings.findChildViewById(rootView, id);
            if (targetContentText == null) {
                break missingId;
            }

            id = R.id.targetLogo;
            ImageView targetLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (targetLogoImage == null) {
                break missingId;
            }

            id = R.id.targetName;
            TextView targetNameText = ViewBindings.findChildViewById(rootView, id);
            if (targetNameText == null) {
                break missingId;
            }

            id = R.id.targetTitle;
            TextView targetTitleText = ViewBindings.findChildViewById(rootView, id);
            if (targetTitleText == null) {
                break missingId;
            }

            id = R.id.toProgress;
            Button progressButton = ViewBindings.findChildViewById(rootView, id);
            if (progressButton == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout, or this cast throws ClassCastException after
            // every child was found.
            return new DialogTargetCompleteStageBinding((FrameLayout) rootView, contentLayout,
                    dialogRootLayout, gifLogoImage, closeIcon, targetContentText, targetLogoImage,
                    targetNameText, targetTitleText, progressButton);
        }
        // Converts the failing id to its resource name so the message identifies which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
