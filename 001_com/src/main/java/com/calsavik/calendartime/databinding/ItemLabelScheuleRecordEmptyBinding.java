package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;

public final class ItemLabelScheuleRecordEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Read from id defEmptyView.
     */
    @NonNull
    public final TextView defEmptyText;

    /**
     * emptyMsgText and emptyTitleText are read from emptyViewMsg and emptyViewTitle.
     */
    @NonNull
    public final TextView emptyMsgText;

    @NonNull
    public final TextView emptyTitleText;

    @NonNull
    public final LinearLayout guideAddScheduleLayout;

    /**
     * Read from id showDefSchedule. The view there must be a RoundTextView, or the lookup fails
     * with ClassCastException rather than with the missing-view message.
     */
    @NonNull
    public final RoundTextView showDefScheduleText;

    public ItemLabelScheuleRecordEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView defEmptyText, @NonNull TextView emptyMsgText,
            @NonNull TextView emptyTitleText, @NonNull LinearLayout guideAddScheduleLayout,
            @NonNull RoundTextView showDefScheduleText) {
        this.rootView = rootView;
        this.defEmptyText = defEmptyText;
        this.emptyMsgText = emptyMsgText;
        this.emptyTitleText = emptyTitleText;
        this.guideAddScheduleLayout = guideAddScheduleLayout;
        this.showDefScheduleText = showDefScheduleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLabelScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLabelScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. addView below attaches only when attachToParent is true, and
        // then parent must not be null.
        View root = inflater.inflate(R.layout.item_label_scheule_record_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLabelScheuleRecordEmptyBinding bind(@NonNull View rootView) {
        int id;
        // The order is defEmptyView, emptyViewMsg, emptyViewTitle, guideAddScheduleLayout,
        // showDefSchedule. id keeps the one last tried, so if, say, emptyViewMsg is absent, the
        // throw names it and the last three lookups are skipped.
        missingId: {
            id = R.id.defEmptyView;
            TextView defEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (defEmptyText == null) {
                break missingId;
            }

            id = R.id.emptyViewMsg;
            TextView emptyMsgText = ViewBindings.findChildViewById(rootView, id);
            if (emptyMsgText == null) {
                break missingId;
            }

            id = R.id.emptyViewTitle;
            TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitleText == null) {
                break missingId;
            }

            id = R.id.guideAddScheduleLayout;
            LinearLayout guideAddScheduleLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideAddScheduleLayout == null) {
                break missingId;
            }

            id = R.id.showDefSchedule;
            RoundTextView showDefScheduleText = ViewBindings.findChildViewById(rootView, id);
            if (showDefScheduleText == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new ItemLabelScheuleRecordEmptyBinding((FrameLayout) rootView, defEmptyText,
                    emptyMsgText, emptyTitleText, guideAddScheduleLayout, showDefScheduleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
