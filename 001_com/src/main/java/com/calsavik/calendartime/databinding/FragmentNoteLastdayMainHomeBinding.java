/*
 * Gives typed final access to the views of the fragment_note_lastday_main_home layout. It uses the
 * same field set, lookup order and ids as the other last-day binding; only the inflated layout
 * differs. inflate creates the tree and hands its root to bind. bind resolves each required id and
 * stops at the first one it cannot find, and a NullPointerException then names that resource. The
 * binding object exists only when all ten views are present, and top_bar is bound through
 * ItemMainTopLayoutBinding so its inner views are reachable from topBar.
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

public final class FragmentNoteLastdayMainHomeBinding implements ViewBinding {
    /**
     * Root FrameLayout of the home layout; getRoot hands back this same instance on each call.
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
     * Looked up under the id floatingTarget5; the field name and the id differ.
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
     * Looked up under the id mRvContent.
     */
    @NonNull
    public final RecyclerView rvContent;

    /**
     * Nested binding over the top_bar view, not the raw View.
     */
    @NonNull
    public final ItemMainTopLayoutBinding topBar;

    @NonNull
    public final RelativeLayout topLastDay;

    /**
     * Assigns fields from its arguments without validating them; views passed here directly bypass
     * the missing-view check that bind performs.
     */
    public FragmentNoteLastdayMainHomeBinding(@NonNull FrameLayout rootView,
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
     * Delegates with a null parent and no attaching, which leaves the root without layout params
     * from a container.
     */
    @NonNull
    public static FragmentNoteLastdayMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteLastdayMainHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately not forwarded, so inflate always returns the layout root
        // that bind needs to search from.
        View root = inflater.inflate(R.layout.fragment_note_lastday_main_home, parent, false);
        // When true, parent must be non-null; the root is added only after inflation, and the
        // binding still wraps the root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in declaration order, assigning each to id before its lookup so that a break
     * leaves behind the failing one. For example, if the layout has no mRvContent, the first seven
     * views are found, id is R.id.mRvContent, and the method throws naming that id.
     */
    @NonNull
    public static FragmentNoteLastdayMainHomeBinding bind(@NonNull View rootView) {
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
            // The top bar is wrapped as soon as it is found, before topLastDay is checked, so any
            // exception from the nested bind comes first.
            ItemMainTopLayoutBinding binding_topBar = ItemMainTopLayoutBinding.bind(topBar);

            id = R.id.topLastDay;
            RelativeLayout topLastDay = ViewBindings.findChildViewById(rootView, id);
            if (topLastDay == null) {
                break missingId;
            }

            // Only reached when all ten lookups succeeded; the cast to FrameLayout requires the
            // layout root to be a FrameLayout.
            return new FragmentNoteLastdayMainHomeBinding((FrameLayout) rootView, blankPage,
                cutDownDay, dayTip, floatingTarget, lastDayContent, lastDayDate, lastDayTitle,
                rvContent, binding_topBar, topLastDay);
        }
        // The id left by the break is turned into its resource name so the error says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
