/*
 * Gives typed access to the views of the item_home_mine_calendar_label layout: a LinearLayout root
 * with two ImageViews and one TextView. Both inflate overloads build the layout and pass it to
 * bind. bind can also be called on a view that is already inflated. It either returns a binding
 * that holds every required view or throws, so a returned instance never has a null field.
 */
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

public final class ItemHomeMineCalendarLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvTitle;

    public ItemHomeMineCalendarLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull ImageView ivRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeMineCalendarLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeMineCalendarLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params. Attaching
        // happens below, and passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_mine_calendar_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeMineCalendarLabelBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so breaking out on a null result leaves it naming
        // the view that was missing; for example, if iv_img is found but iv_right is not, the
        // message carries iv_right's full resource name.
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeMineCalendarLabelBinding((LinearLayout) rootView, ivImg, ivRight,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
