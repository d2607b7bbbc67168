package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemItemweekScheuleRecordEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Read from id iv_item_no_data_weekNote.
     */
    @NonNull
    public final TextView emptyWeekNoteText;

    public ItemItemweekScheuleRecordEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView emptyWeekNoteText) {
        this.rootView = rootView;
        this.emptyWeekNoteText = emptyWeekNoteText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemItemweekScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemItemweekScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_itemweek_scheule_record_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemItemweekScheuleRecordEmptyBinding bind(@NonNull View rootView) {
        // With a single required view the check is done inline rather than in a labeled block. The
        // same id feeds both the lookup and the resource name in the exception message, for
        // example package:id/iv_item_no_data_weekNote.
        TextView emptyWeekNoteText = ViewBindings.findChildViewById(rootView, R.id.iv_item_no_data_weekNote);
        if (emptyWeekNoteText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_item_no_data_weekNote);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
        return new ItemItemweekScheuleRecordEmptyBinding((FrameLayout) rootView, emptyWeekNoteText
        );
    }
}
