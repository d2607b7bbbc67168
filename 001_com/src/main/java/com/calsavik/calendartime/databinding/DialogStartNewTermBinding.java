/*
 * Binds the dialog_start_new_term layout: a LinearLayout root with a start button and a cancel
 * text view. The inflate overloads inflate the layout and call bind. bind finds both children and
 * throws an exception naming whichever one it cannot find first.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogStartNewTermBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton startTermButton;

    @NonNull
    public final TextView termCancelText;

    public DialogStartNewTermBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton startTermButton, @NonNull TextView termCancelText) {
        this.rootView = rootView;
        this.startTermButton = startTermButton;
        this.termCancelText = termCancelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStartNewTermBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching yields a detached root created without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStartNewTermBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_start_new_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStartNewTermBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this block jumps to the exception with id still set to the id of the
        // absent view.
        missingId: {
            id = R.id.btn_start_term;
            AppCompatButton startTermButton = ViewBindings.findChildViewById(rootView, id);
            if (startTermButton == null) {
                break missingId;
            }

            id = R.id.tv_term_cancel;
            TextView termCancelText = ViewBindings.findChildViewById(rootView, id);
            if (termCancelText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new DialogStartNewTermBinding((LinearLayout) rootView, startTermButton,
                    termCancelText);
        }
        // If both children are absent, the button is checked first, so the message names
        // btn_start_term.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
