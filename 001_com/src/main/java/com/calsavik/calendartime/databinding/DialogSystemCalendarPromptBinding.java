/*
 * Holds typed references to the seven child views of the dialog_system_calendar_prompt layout plus
 * its FrameLayout root. inflate builds the layout and passes the root to bind. bind looks up each
 * child by id in a fixed order and either constructs the binding or throws a NullPointerException
 * naming the first missing id. Fields are final and set only by the constructor.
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

public final class DialogSystemCalendarPromptBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from id cancleLine.
     */
    @NonNull
    public final TextView cancleLine;

    @NonNull
    public final ImageView imgView;

    /**
     * Bound from id mCloseBtn.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Bound from id mDesc.
     */
    @NonNull
    public final TextView descText;

    /**
     * Bound from id mTitle.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound from id tv_bg_alarm_cancel.
     */
    @NonNull
    public final TextView alarmCancelText;

    /**
     * Bound from id tv_bg_alarm_prompt.
     */
    @NonNull
    public final TextView alarmPromptText;

    public DialogSystemCalendarPromptBinding(@NonNull FrameLayout rootView,
            @NonNull TextView cancleLine, @NonNull ImageView imgView,
            @NonNull ImageView closeButton, @NonNull TextView descText,
            @NonNull TextView titleText, @NonNull TextView alarmCancelText,
            @NonNull TextView alarmPromptText) {
        this.rootView = rootView;
        this.cancleLine = cancleLine;
        this.imgView = imgView;
        this.closeButton = closeButton;
        this.descText = descText;
        this.titleText = titleText;
        this.alarmCancelText = alarmCancelText;
        this.alarmPromptText = alarmPromptText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSystemCalendarPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSystemCalendarPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; if attaching is asked for, it happens
        // through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_system_calendar_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSystemCalendarPromptBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still set to the failing resource. For
        // example, a layout lacking mDesc stops with id equal to R.id.mDesc, and mTitle and the
        // two tv_bg_alarm ids are never checked.
        missingId: {
            id = R.id.cancleLine;
            TextView cancleLine = ViewBindings.findChildViewById(rootView, id);
            if (cancleLine == null) {
                break missingId;
            }

            id = R.id.imgView;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.mCloseBtn;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.mDesc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.mTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_bg_alarm_cancel;
            TextView alarmCancelText = ViewBindings.findChildViewById(rootView, id);
            if (alarmCancelText == null) {
                break missingId;
            }

            id = R.id.tv_bg_alarm_prompt;
            TextView alarmPromptText = ViewBindings.findChildViewById(rootView, id);
            if (alarmPromptText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, or ClassCastException is
            // thrown after all lookups succeed.
            return new DialogSystemCalendarPromptBinding((FrameLayout) rootView, cancleLine,
                    imgView, closeButton, descText, titleText, alarmCancelText, alarmPromptText);
        }
        // Resolves the numeric id to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
