/*
 * Wraps the views of the dialog_follow_old_term layout in one object whose fields give typed
 * access to its two buttons and title text. Both inflate overloads create the layout and pass its
 * root to bind. bind can also be called directly on a root that is already inflated. bind looks up
 * each child by id in a fixed order and throws on the first one it cannot find, so an instance
 * returned by bind holds only non-null views.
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

public final class DialogFollowOldTermBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnFollowOldCourse;

    @NonNull
    public final AppCompatButton btnResetCourse;

    @NonNull
    public final TextView tvNewTermTitle;

    public DialogFollowOldTermBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnFollowOldCourse, @NonNull AppCompatButton btnResetCourse,
            @NonNull TextView tvNewTermTitle) {
        this.rootView = rootView;
        this.btnFollowOldCourse = btnFollowOldCourse;
        this.btnResetCourse = btnResetCourse;
        this.tvNewTermTitle = tvNewTermTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFollowOldTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFollowOldTermBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself rather than
        // parent, and attaching is done by hand. parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_follow_old_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFollowOldTermBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return and falls to the exception, with id
        // still holding the id of the view that was not found.
        missingId: {
            id = R.id.btn_follow_old_course;
            AppCompatButton btnFollowOldCourse = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowOldCourse == null) {
                break missingId;
            }

            id = R.id.btn_reset_course;
            AppCompatButton btnResetCourse = ViewBindings.findChildViewById(rootView, id);
            if (btnResetCourse == null) {
                break missingId;
            }

            id = R.id.tv_new_term_title;
            TextView tvNewTermTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewTermTitle == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new DialogFollowOldTermBinding((LinearLayout) rootView, btnFollowOldCourse,
                    btnResetCourse, tvNewTermTitle);
        }
        // For example, if only btn_reset_course is absent, id equals R.id.btn_reset_course and the
        // message carries that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
