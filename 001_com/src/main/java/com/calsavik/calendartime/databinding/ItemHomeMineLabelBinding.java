package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class ItemHomeMineLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView notifyDot;

    @NonNull
    public final SwitchButton switchRight;

    @NonNull
    public final TextView tvTitle;

    public ItemHomeMineLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull ImageView ivRight, @NonNull TextView notifyDot,
            @NonNull SwitchButton switchRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivRight = ivRight;
        this.notifyDot = notifyDot;
        this.switchRight = switchRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeMineLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeMineLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same attach handling as the other bindings: inflate without attaching, then call addView
        // only when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_home_mine_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeMineLabelBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_img, iv_right, notifyDot, switch_right, tv_title. id holds the one
        // being tried, so the thrown message names the first view that is absent.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.notifyDot;
            TextView notifyDot = ViewBindings.findChildViewById(rootView, id);
            if (notifyDot == null) {
                break missingId;
            }

            id = R.id.switch_right;
            // findChildViewById returns whatever type the target variable asks for. If the view
            // under switch_right is not a SwitchButton, the failure is a ClassCastException here,
            // not the missing-view exception.
            SwitchButton switchRight = ViewBindings.findChildViewById(rootView, id);
            if (switchRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeMineLabelBinding((LinearLayout) rootView, ivImg, ivRight, notifyDot,
                    switchRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
