/*
 * Binds the dialog_home_select_guide layout, exposing its FrameLayout root and one icon image. The
 * inflate overloads create the layout and hand its root to bind, which looks up the icon and
 * throws if it cannot be found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogHomeSelectGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout object as rootView, because bind passes the cast root for
     * both fields.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView ivIconImage;

    public DialogHomeSelectGuideBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout containerLayout, @NonNull ImageView ivIconImage) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.ivIconImage = ivIconImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeSelectGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeSelectGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below so that the inflater returns the layout root, not
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_home_select_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeSelectGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before the icon is searched for.
            FrameLayout containerLayout = (FrameLayout) rootView;

            id = R.id.iv_icon;
            ImageView ivIconImage = ViewBindings.findChildViewById(rootView, id);
            if (ivIconImage == null) {
                break missingId;
            }

            return new DialogHomeSelectGuideBinding((FrameLayout) rootView, containerLayout,
                    ivIconImage);
        }
        // Here id can only be R.id.iv_icon, since that is the sole lookup that breaks out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
