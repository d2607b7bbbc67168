/*
 * Binds the dialog_quit_cooperation_project layout, a LinearLayout root with three text views. The
 * inflate overloads inflate the layout and then call bind. bind resolves the children in a fixed
 * order and throws on the first one it cannot find, so a returned instance has all three set.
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

public final class DialogQuitCooperationProjectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView thirdText;

    public DialogQuitCooperationProjectBinding(@NonNull LinearLayout rootView,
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
    public static DialogQuitCooperationProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching gives a detached root created without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuitCooperationProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is kept from attaching so that it returns the layout root and not parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_quit_cooperation_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuitCooperationProjectBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block jumps past the return to the exception, with id holding the
        // last id that was tried.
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

            // The cast comes after all lookups, so a non-LinearLayout root passes the checks and
            // then fails with ClassCastException.
            return new DialogQuitCooperationProjectBinding((LinearLayout) rootView, firstText,
                    deleteText, thirdText);
        }
        // Example: if the first literal-id view is found but del is not, id equals R.id.del and
        // that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
