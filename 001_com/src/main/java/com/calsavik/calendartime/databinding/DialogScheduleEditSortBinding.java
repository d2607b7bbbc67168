/*
 * Binds the dialog_schedule_edit_sort layout: a LinearLayout root with three text views. Both
 * inflate overloads end in bind. bind looks up each text view in order and throws an exception
 * naming the first one it cannot find.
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

public final class DialogScheduleEditSortBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView thirdText;

    public DialogScheduleEditSortBinding(@NonNull LinearLayout rootView,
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
    public static DialogScheduleEditSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root comes back detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScheduleEditSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the layout root. The addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_schedule_edit_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScheduleEditSortBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block falls through to the exception, with id still holding
        // the failed id.
        missingId: {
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

            // The root is cast only after the three lookups succeed, so a wrong root type surfaces
            // here as ClassCastException.
            return new DialogScheduleEditSortBinding((LinearLayout) rootView, firstText, deleteText,
                    thirdText);
        }
        // getResourceName turns the stored id into a full resource name. For example, if del is
        // the first absent view, the message names R.id.del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
