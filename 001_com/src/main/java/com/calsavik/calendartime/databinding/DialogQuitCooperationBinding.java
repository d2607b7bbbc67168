/*
 * Binds the dialog_quit_cooperation layout: a LinearLayout root holding three text views. The
 * inflate overloads create the layout and pass its root to bind. bind finds the three children in
 * order and throws an exception naming the first one it cannot find.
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

import com.calsavik.calendartime.R;

public final class DialogQuitCooperationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView thirdText;

    public DialogQuitCooperationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView firstText, @NonNull TextView deleteText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.deleteText = deleteText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuitCooperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuitCooperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the layout itself. The manual addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_quit_cooperation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuitCooperationBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this block skips the return, leaving id set to the id whose lookup
        // returned null.
        missingId: {
            // The first and third children use literal numeric ids, and the middle one uses
            // R.id.del. All three are null-checked the same way.
            id = 2131296510;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.del;
            TextView deleteText = ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = 2131298659;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new DialogQuitCooperationBinding((LinearLayout) rootView, firstText, deleteText,
                    thirdText);
        }
        // If only the del view is absent, id equals R.id.del and the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
