/*
 * Binds the two required views of the fragment_note_pomodoro_main layout: a create button kept as
 * a plain View and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * resolves both ids in order and throws a NullPointerException naming the first missing one, so a
 * binding is only returned with both fields set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentNotePomodoroMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed only as View, read from id btn_pomodoro_create, so callers that need a specific widget
     * type must cast.
     */
    @NonNull
    public final View createButton;

    /**
     * Read from the id mRvContent.
     */
    @NonNull
    public final RecyclerView rvContent;

    public FragmentNotePomodoroMainBinding(@NonNull LinearLayout rootView,
        @NonNull View createButton, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.createButton = createButton;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotePomodoroMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotePomodoroMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; attaching, if asked
        // for, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_note_pomodoro_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btn_pomodoro_create first, then mRvContent. If both are missing, only
     * btn_pomodoro_create is reported, because the block is left at the first failure.
     */
    @NonNull
    public static FragmentNotePomodoroMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_pomodoro_create;
            View createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.mRvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after both lookups have
            // succeeded.
            return new FragmentNotePomodoroMainBinding((LinearLayout) rootView, createButton,
                rvContent);
        }
        // id holds whichever lookup failed, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
