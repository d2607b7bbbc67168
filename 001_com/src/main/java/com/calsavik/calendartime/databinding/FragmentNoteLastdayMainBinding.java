/*
 * Binds the views of the fragment_note_lastday_main layout to typed final fields, so callers reach
 * them without further lookups. inflate builds the view tree from that layout and passes its root
 * to bind. bind looks up ten required views by id in a fixed order and creates the binding only
 * when all of them are found. The top bar is wrapped in its own ItemMainTopLayoutBinding rather
 * than kept as a raw view. The first absent id stops the lookups and is reported by resource name
 * in a NullPointerException, so a layout that loses or renames one of these views fails as soon as
 * it is bound.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentNoteLastdayMainBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind fills it by casting the view it was given to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout blankPage;

    @NonNull
    public final TextView cutDownDay;

    @NonNull
    public final TextView dayTip;

    /**
     * Filled from the view whose id is floatingTarget5, not from an id that matches this field's
     * name.
     */
    @NonNull
    public final MoveFloatButton floatingTarget;

    @NonNull
    public final LinearLayout lastDayContent;

    @NonNull
    public final TextView lastDayDate;

    @NonNull
    public final TextView lastDayTitle;

    /**
     * Filled from the view whose id is mRvContent.
     */
    @NonNull
    public final RecyclerView rvContent;

    /**
     * Nested binding built on the view with id top_bar, so that bar's own children are reached
     * through topBar.
     */
    @NonNull
    public final ItemMainTopLayoutBinding topBar;

    @NonNull
    public final RelativeLayout topLastDay;

    /**
     * Only stores what it is given, with no lookup or null check, so bind is the path that checks
     * the views first.
     */
    public FragmentNoteLastdayMainBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout blankPage, @NonNull TextView cutDownDay,
        @NonNull TextView dayTip, @NonNull MoveFloatButton floatingTarget,
        @NonNull LinearLayout lastDayContent, @NonNull TextView lastDayDate,
        @NonNull TextView lastDayTitle, @NonNull RecyclerView rvContent,
        @NonNull ItemMainTopLayoutBinding topBar, @NonNull RelativeLayout topLastDay) {
        this.rootView = rootView;
        this.blankPage = blankPage;
        this.cutDownDay = cutDownDay;
        this.dayTip = dayTip;
        this.floatingTarget = floatingTarget;
        this.lastDayContent = lastDayContent;
        this.lastDayDate = lastDayDate;
        this.lastDayTitle = lastDayTitle;
        this.rvContent = rvContent;
        this.topBar = topBar;
        this.topLastDay = topLastDay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout_ parameters on the root have no
     * parent to resolve against.
     */
    @NonNull
    public static FragmentNoteLastdayMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteLastdayMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, so the View returned is the layout root. With true,
        // LayoutInflater would return the parent instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_note_lastday_main, parent, false);
        // The view is attached by hand after inflation, so parent must not be null whenever
        // attachToParent is true, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every field is checked before the object is built, so a returned binding never holds a null
     * view. For example, if dayTip is absent, blankPage and cutDownDay are found, id becomes
     * R.id.dayTip, the lookup returns null, and the block is left with that id.
     */
    @NonNull
    public static FragmentNoteLastdayMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.blankPage;
            FrameLayout blankPage = ViewBindings.findChildViewById(rootView, id);
            if (blankPage == null) {
                break missingId;
            }

            id = R.id.cutDownDay;
            TextView cutDownDay = ViewBindings.findChildViewById(rootView, id);
            if (cutDownDay == null) {
                break missingId;
            }

            id = R.id.dayTip;
            TextView dayTip = ViewBindings.findChildViewById(rootView, id);
            if (dayTip == null) {
                break missingId;
            }

            id = R.id.floatingTarget5;
            MoveFloatButton floatingTarget = ViewBindings.findChildViewById(rootView, id);
            if (floatingTarget == null) {
                break missingId;
            }

            id = R.id.lastDayContent;
            LinearLayout lastDayContent = ViewBindings.findChildViewById(rootView, id);
            if (lastDayContent == null) {
                break missingId;
            }

            id = R.id.lastDayDate;
            TextView lastDayDate = ViewBindings.findChildViewById(rootView, id);
            if (lastDayDate == null) {
                break missingId;
            }

            id = R.id.lastDayTitle;
            TextView lastDayTitle = ViewBindings.findChildViewById(rootView, id);
            if (lastDayTitle == null) {
                break missingId;
            }

            id = R.id.mRvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind runs before topLastDay is looked up, so any exception from
            // ItemMainTopLayoutBinding.bind is raised ahead of a missing topLastDay.
            ItemMainTopLayoutBinding binding_topBar = ItemMainTopLayoutBinding.bind(topBar);

            id = R.id.topLastDay;
            RelativeLayout topLastDay = ViewBindings.findChildViewById(rootView, id);
            if (topLastDay == null) {
                break missingId;
            }

            // The cast is reached only after all ten lookups succeed. A root of any other type
            // fails here with ClassCastException, not with the missing-view error.
            return new FragmentNoteLastdayMainBinding((FrameLayout) rootView, blankPage, cutDownDay,
                dayTip, floatingTarget, lastDayContent, lastDayDate, lastDayTitle, rvContent,
                binding_topBar, topLastDay);
        }
        // Reached only by a break, so id still holds the first id that was not found.
        // getResourceName turns that integer into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
