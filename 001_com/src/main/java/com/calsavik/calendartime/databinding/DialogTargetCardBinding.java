/*
 * Binds the dialog_target_card layout: a FrameLayout root with eleven required children, among
 * them a SkinCompatButton, an EditText, and round-corner image and layout views. inflate builds
 * the view tree and passes it to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first missing id. Fields are final, so a binding always points at one tree.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatButton;

public final class DialogTargetCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from btn_share; the view there must be a SkinCompatButton, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final SkinCompatButton shareButton;

    /**
     * Bound from id delImg.
     */
    @NonNull
    public final ImageView deleteImage;

    /**
     * Bound from id dialogRoot as a RoundRelativeLayout, a different view from the FrameLayout
     * held in rootView.
     */
    @NonNull
    public final RoundRelativeLayout dialogRootLayout;

    /**
     * Bound from id et_target_card.
     */
    @NonNull
    public final EditText targetCardEdit;

    /**
     * Bound from id et_target_picture and typed as RoundImageView.
     */
    @NonNull
    public final RoundImageView targetPictureImage;

    /**
     * Bound from id fl_click_edit; the view there must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout clickEditLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView cardDateText;

    /**
     * Bound from id tv_card_flag but typed as ImageView.
     */
    @NonNull
    public final ImageView cardFlagImage;

    /**
     * Bound from id tv_card_tile.
     */
    @NonNull
    public final TextView cardTitleText;

    /**
     * Bound from id tv_no_prompt.
     */
    @NonNull
    public final TextView noPromptText;

    public DialogTargetCardBinding(@NonNull FrameLayout rootView,
            @NonNull SkinCompatButton shareButton, @NonNull ImageView deleteImage,
            @NonNull RoundRelativeLayout dialogRootLayout, @NonNull EditText targetCardEdit,
            @NonNull RoundImageView targetPictureImage, @NonNull LinearLayout clickEditLayout,
            @NonNull ImageView closeIcon, @NonNull TextView cardDateText,
            @NonNull ImageView cardFlagImage, @NonNull TextView cardTitleText,
            @NonNull TextView noPromptText) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.deleteImage = deleteImage;
        this.dialogRootLayout = dialogRootLayout;
        this.targetCardEdit = targetCardEdit;
        this.targetPictureImage = targetPictureImage;
        this.clickEditLayout = clickEditLayout;
        this.closeIcon = closeIcon;
        this.cardDateText = cardDateText;
        this.cardFlagImage = cardFlagImage;
        this.cardTitleText = cardTitleText;
        this.noPromptText = noPromptText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTargetCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTargetCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so parent only supplies layout params, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_target_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTargetCardBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup exits this block with id left on the failing resource. If
        // btn_share is found but delImg is not, id equals R.id.delImg and the message names
        // delImg.
        missingId: {
            id = R.id.btn_share;
            SkinCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.delImg;
            ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.dialogRoot;
            RoundRelativeLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogRootLayout == null) {
                break missingId;
            }

            id = R.id.et_target_card;
            EditText targetCardEdit = ViewBindings.findChildViewById(rootView, id);
            if (targetCardEdit == null) {
                break missingId;
            }

            id = R.id.et_target_picture;
            RoundImageView targetPictureImage = ViewBindings.findChildViewById(rootView, id);
            if (targetPictureImage == null) {
                break missingId;
            }

            id = R.id.fl_click_edit;
            LinearLayout clickEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickEditLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_card_date;
            TextView cardDateText = ViewBindings.findChildViewById(rootView, id);
            if (cardDateText == null) {
                break missingId;
            }

            id = R.id.tv_card_flag;
            ImageView cardFlagImage = ViewBindings.findChildViewById(rootView, id);
            if (cardFlagImage == null) {
                break missingId;
            }

            id = R.id.tv_card_tile;
            TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
            if (cardTitleText == null) {
                break missingId;
            }

            id = R.id.tv_no_prompt;
            TextView noPromptText = ViewBindings.findChildViewById(rootView, id);
            if (noPromptText == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            return new DialogTargetCardBinding((FrameLayout) rootView, shareButton, deleteImage,
                    dialogRootLayout, targetCardEdit, targetPictureImage, clickEditLayout,
                    closeIcon, cardDateText, cardFlagImage, cardTitleText, noPromptText);
        }
        // Converts the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
