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

import com.calsavik.calendartime.R;

public final class ItemHomeMineLabel2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView newTip;

    @NonNull
    public final TextView tvTitle;

    public ItemHomeMineLabel2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull TextView newTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.newTip = newTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeMineLabel2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeMineLabel2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the explicit addView below attaches
        // instead, and it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_home_mine_label2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeMineLabel2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.newTip;
            TextView newTip = ViewBindings.findChildViewById(rootView, id);
            if (newTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root is cast to LinearLayout, so a
            // layout whose root is another view class fails here with ClassCastException rather
            // than with the missing-view message.
            return new ItemHomeMineLabel2Binding((LinearLayout) rootView, ivImg, newTip, tvTitle);
        }
        // Runs only after a break, with id holding the lookup that returned null; getResourceName
        // turns it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
