/*
 * Binds the dialog_target_bg_choose layout, whose LinearLayout root holds a title TextView and a
 * ViewPager2. inflate creates the layout and forwards its root to bind, which finds both children
 * by id or throws a NullPointerException naming the one that is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class DialogTargetBgChooseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Bound from id vp_logo_bg_page.
     */
    @NonNull
    public final ViewPager2 logoBgPager;

    public DialogTargetBgChooseBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleText, @NonNull ViewPager2 logoBgPager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.logoBgPager = logoBgPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTargetBgChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTargetBgChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the parent only supplies layout params;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_target_bg_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTargetBgChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tv_title is checked first, so when both ids are absent the error names tv_title.
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vp_logo_bg_page;
            ViewPager2 logoBgPager = ViewBindings.findChildViewById(rootView, id);
            if (logoBgPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout here, unlike the FrameLayout roots the other dialog
            // bindings cast to.
            return new DialogTargetBgChooseBinding((LinearLayout) rootView, titleText, logoBgPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
