/*
 * Gives typed access to the views of the schedule list layout: a draggable-style floating button,
 * a pull-to-refresh container, a RecyclerView and a title bar taken from another layout. Both
 * inflate methods end in bind, which looks up the four ids in order and throws on the first one
 * that is absent. The title bar is stored as its own ItemCommonTitleBinding instead of as a View,
 * so its inner views are reached through that nested binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentUncomingScheduleListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MoveFloatButton ivNewUncoming;

    @NonNull
    public final SmartRefreshLayout refreshLayout3;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * This is a nested binding rather than a view. Views inside the title bar are reached through
     * this object's own fields, not through this class.
     */
    @NonNull
    public final ItemCommonTitleBinding topBar;

    public FragmentUncomingScheduleListBinding(@NonNull LinearLayout rootView,
            @NonNull MoveFloatButton ivNewUncoming, @NonNull SmartRefreshLayout refreshLayout3,
            @NonNull RecyclerView rvContent, @NonNull ItemCommonTitleBinding topBar) {
        this.rootView = rootView;
        this.ivNewUncoming = ivNewUncoming;
        this.refreshLayout3 = refreshLayout3;
        this.rvContent = rvContent;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUncomingScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUncomingScheduleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As with the edit binding, parent only supplies layout params, and attaching is done by
        // hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_uncoming_schedule_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUncomingScheduleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivNewUncoming;
            MoveFloatButton ivNewUncoming = ViewBindings.findChildViewById(rootView, id);
            if (ivNewUncoming == null) {
                break missingId;
            }

            id = R.id.refreshLayout3;
            SmartRefreshLayout refreshLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout3 == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // The lookup is typed as plain View because only the existence of the included root is
            // checked here. Its contents are handled by the nested binding.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Wrapping happens only after top_bar is found, so a missing title bar is reported by
            // this method's error path using its id. Anything the nested bind does with the title
            // bar's children happens inside that call.
            ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

            return new FragmentUncomingScheduleListBinding((LinearLayout) rootView, ivNewUncoming,
                    refreshLayout3, rvContent, binding_topBar);
        }
        // The failed id is resolved to its resource name for the message, in the same way as in
        // the edit binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
