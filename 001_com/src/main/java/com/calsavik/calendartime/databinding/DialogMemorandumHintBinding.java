/*
 * Binds the dialog_memorandum_hint layout: four text views and one edit field under a LinearLayout
 * root. The inflate overloads inflate the layout and then call bind. bind looks up the five
 * children in a fixed order, stops at the first one it cannot find and throws an exception naming
 * it. If all five are found, it builds the instance with every field set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogMemorandumHintBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same object as rootView, since bind assigns the cast root to both fields.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final EditText contentEdit;

    public DialogMemorandumHintBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
            @NonNull EditText contentEdit) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.contentEdit = contentEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMemorandumHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemorandumHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the inflated layout itself. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_memorandum_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemorandumHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout fails with
            // ClassCastException before any child is looked up.
            LinearLayout containerLayout = (LinearLayout) rootView;

            // The four text views use literal numeric ids, while the edit field uses an R.id
            // constant. Each is checked the same way, and on failure the exception message is
            // built from getResourceName of whichever id was last stored.
            id = 2131296475;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = 2131296476;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = 2131296517;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = 2131296755;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            // The edit field is checked last. If one of the text views and the edit field are both
            // absent, the message names the text view.
            id = R.id.et_content;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            return new DialogMemorandumHintBinding((LinearLayout) rootView, containerLayout,
                    textFirst, textSecond, textThird, textFourth, contentEdit);
        }
        // id still holds the value set just before the failed lookup, so the name returned here is
        // that of the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
