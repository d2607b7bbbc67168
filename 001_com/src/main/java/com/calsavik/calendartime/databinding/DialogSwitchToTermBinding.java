/*
 * Binds the dialog_switch_to_term layout, a LinearLayout root with three text views. Both inflate
 * overloads end in bind. bind looks up the children in a fixed order and throws an exception
 * naming the first one it cannot find, so a returned instance holds all three views.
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

public final class DialogSwitchToTermBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView thirdText;

    public DialogSwitchToTermBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView confirmText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.confirmText = confirmText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwitchToTermBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent without attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwitchToTermBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the inflater does not attach, it returns the layout root. The addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_switch_to_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSwitchToTermBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return and reaches the exception, with id holding the
        // failed id.
        missingId: {
            // The first and third children use literal numeric ids, and the middle one uses
            // R.id.confirm. Each lookup is null-checked the same way.
            id = 2131296510;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = 2131296627;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a wrong root type shows up
            // here as ClassCastException.
            return new DialogSwitchToTermBinding((LinearLayout) rootView, firstText, confirmText,
                    thirdText);
        }
        // If only confirm is absent, id equals R.id.confirm and getResourceName puts its full name
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
