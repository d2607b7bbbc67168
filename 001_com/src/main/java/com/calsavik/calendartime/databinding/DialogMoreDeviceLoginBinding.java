/*
 * Binds the dialog_more_device_login layout, whose FrameLayout root holds an icon and four text
 * views. The inflate overloads inflate the layout and then defer to bind. bind looks up the five
 * children in order, throws on the first one it cannot find, and otherwise builds the instance.
 * The root fills both rootView and containerLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogMoreDeviceLoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Holds the same FrameLayout object as rootView; bind passes the one cast root for both
     * fields.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView cickOutText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView openVipText;

    public DialogMoreDeviceLoginBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout containerLayout, @NonNull TextView cickOutText,
            @NonNull ImageView iconImage, @NonNull TextView textOne, @NonNull TextView textTwo,
            @NonNull TextView openVipText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.cickOutText = cickOutText;
        this.iconImage = iconImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.openVipText = openVipText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoreDeviceLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreDeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach, so the returned view is the layout root. Attaching
        // is done here, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_more_device_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoreDeviceLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type raises ClassCastException
            // rather than the missing-view exception.
            FrameLayout containerLayout = (FrameLayout) rootView;

            // Lookups run in this order: cickOut, the three literal ids, then openVip. The first
            // absent view ends the block with its id left in id.
            id = R.id.cickOut;
            TextView cickOutText = ViewBindings.findChildViewById(rootView, id);
            if (cickOutText == null) {
                break missingId;
            }

            // These three children use literal numeric ids rather than R.id constants. Each result
            // is still null-checked before it is used.
            id = 2131296588;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131296754;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131296755;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.openVip;
            TextView openVipText = ViewBindings.findChildViewById(rootView, id);
            if (openVipText == null) {
                break missingId;
            }

            return new DialogMoreDeviceLoginBinding((FrameLayout) rootView, containerLayout,
                    cickOutText, iconImage, textOne, textTwo, openVipText);
        }
        // For example, if cickOut and openVip are both absent, the break happens at cickOut first,
        // so the message names only that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
