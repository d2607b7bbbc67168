/*
 * Binds the dialog_send_edmail layout, whose RelativeLayout root holds a LinearLayout and three
 * text views. The inflate overloads inflate the layout and hand the root to bind. bind checks the
 * four children in a fixed order and throws an exception naming the first one it cannot find. When
 * all are found, it builds the instance with each field set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogSendEdmailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A child of the root found by R.id.dataSend, not the root itself. Only rootView is the
     * RelativeLayout.
     */
    @NonNull
    public final LinearLayout dataSendLayout;

    @NonNull
    public final TextView anewSendText;

    @NonNull
    public final TextView emailStrText;

    @NonNull
    public final TextView extraText;

    public DialogSendEdmailBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dataSendLayout, @NonNull TextView anewSendText,
            @NonNull TextView emailStrText, @NonNull TextView extraText) {
        this.rootView = rootView;
        this.dataSendLayout = dataSendLayout;
        this.anewSendText = anewSendText;
        this.emailStrText = emailStrText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendEdmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendEdmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the layout itself. Attaching is done by hand
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_send_edmail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendEdmailBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the return, and id keeps the value set just before the failed lookup.
        missingId: {
            id = R.id.dataSend;
            LinearLayout dataSendLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataSendLayout == null) {
                break missingId;
            }

            id = R.id.tvAnewSend;
            TextView anewSendText = ViewBindings.findChildViewById(rootView, id);
            if (anewSendText == null) {
                break missingId;
            }

            id = R.id.tvEmailStr;
            TextView emailStrText = ViewBindings.findChildViewById(rootView, id);
            if (emailStrText == null) {
                break missingId;
            }

            // The last child uses a literal numeric id instead of an R.id constant. It is
            // null-checked like the others.
            id = 2131299052;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new DialogSendEdmailBinding((RelativeLayout) rootView, dataSendLayout,
                    anewSendText, emailStrText, extraText);
        }
        // For example, if dataSend is present but tvAnewSend is not, id equals R.id.tvAnewSend and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
