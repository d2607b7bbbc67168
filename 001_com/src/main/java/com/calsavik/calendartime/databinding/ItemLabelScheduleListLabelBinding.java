package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemLabelScheduleListLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Read from id assignPrincipal.
     */
    @NonNull
    public final TextView assignPrincipalText;

    /**
     * This field and the next two image fields are read from iv_list_label_birth_img,
     * iv_list_label_state and iv_list_label_type, in that order.
     */
    @NonNull
    public final ImageView birthImage;

    @NonNull
    public final ImageView stateImage;

    @NonNull
    public final ImageView typeImage;

    /**
     * Read from id iv_open_sub.
     */
    @NonNull
    public final ImageView openSubImage;

    /**
     * The only FrameLayout child, read from list_label_content.
     */
    @NonNull
    public final FrameLayout listLabelContent;

    /**
     * This field and the next three layout fields come from ll_assign_principal,
     * ll_list_label_notify_content, ll_list_label_type_content and ll_schedule_subtask, in that
     * order.
     */
    @NonNull
    public final LinearLayout assignPrincipalLayout;

    @NonNull
    public final LinearLayout notifyContentLayout;

    @NonNull
    public final LinearLayout typeContentLayout;

    @NonNull
    public final LinearLayout scheduleSubtaskLayout;

    /**
     * Read from id rv_view. bind only finds it; no adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * sharedImage and subtaskImage are read from sharedImg and subtaskImg.
     */
    @NonNull
    public final ImageView sharedImage;

    @NonNull
    public final ImageView subtaskImage;

    /**
     * The text fields from here on are read from tv_list_label_putoff, tv_list_label_time,
     * tv_list_label_title, tv_list_label_type_name, tv_memo and tv_schedule_sub_num, matching
     * their order of declaration.
     */
    @NonNull
    public final TextView putoffText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeNameText;

    @NonNull
    public final TextView memoText;

    @NonNull
    public final TextView subNumText;

    /**
     * Parameters are positional and many share a type: six ImageViews, seven TextViews and five
     * LinearLayouts counting the root. Swapping two of the same type still compiles but binds the
     * wrong view, so the order must match the call at the end of bind.
     */
    public ItemLabelScheduleListLabelBinding(@NonNull LinearLayout rootView,
            @NonNull TextView assignPrincipalText, @NonNull ImageView birthImage,
            @NonNull ImageView stateImage, @NonNull ImageView typeImage,
            @NonNull ImageView openSubImage, @NonNull FrameLayout listLabelContent,
            @NonNull LinearLayout assignPrincipalLayout, @NonNull LinearLayout notifyContentLayout,
            @NonNull LinearLayout typeContentLayout, @NonNull LinearLayout scheduleSubtaskLayout,
            @NonNull RecyclerView recyclerView, @NonNull ImageView sharedImage,
            @NonNull ImageView subtaskImage, @NonNull TextView putoffText,
            @NonNull TextView timeText, @NonNull TextView titleText,
            @NonNull TextView typeNameText, @NonNull TextView memoText,
            @NonNull TextView subNumText) {
        this.rootView = rootView;
        this.assignPrincipalText = assignPrincipalText;
        this.birthImage = birthImage;
        this.stateImage = stateImage;
        this.typeImage = typeImage;
        this.openSubImage = openSubImage;
        this.listLabelContent = listLabelContent;
        this.assignPrincipalLayout = assignPrincipalLayout;
        this.notifyContentLayout = notifyContentLayout;
        this.typeContentLayout = typeContentLayout;
        this.scheduleSubtaskLayout = scheduleSubtaskLayout;
        this.recyclerView = recyclerView;
        this.sharedImage = sharedImage;
        this.subtaskImage = subtaskImage;
        this.putoffText = putoffText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.typeNameText = typeNameText;
        this.memoText = memoText;
        this.subNumText = subNumText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLabelScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLabelScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and parent, if given, just supplies layout params. addView
        // below attaches only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_label_schedule_list_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLabelScheduleListLabelBinding bind(@NonNull View rootView) {
        int id;
        // Each of the nineteen steps sets id, looks the view up and breaks out on null, so id
        // names the failing view when control falls through to the throw. For example, if the
        // first sixteen views resolve but tv_list_label_type_name does not, the lookups for
        // tv_memo and tv_schedule_sub_num never run and the message names tv_list_label_type_name.
        missingId: {
            id = R.id.assignPrincipal;
            TextView assignPrincipalText = ViewBindings.findChildViewById(rootView, id);
            if (assignPrincipalText == null) {
                break missingId;
            }

            id = R.id.iv_list_label_birth_img;
            ImageView birthImage = ViewBindings.findChildViewById(rootView, id);
            if (birthImage == null) {
                break missingId;
            }

            id = R.id.iv_list_label_state;
            ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
            if (stateImage == null) {
                break missingId;
            }

            id = R.id.iv_list_label_type;
            ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
            if (typeImage == null) {
                break missingId;
            }

            id = R.id.iv_open_sub;
            ImageView openSubImage = ViewBindings.findChildViewById(rootView, id);
            if (openSubImage == null) {
                break missingId;
            }

            id = R.id.list_label_content;
            FrameLayout listLabelContent = ViewBindings.findChildViewById(rootView, id);
            if (listLabelContent == null) {
                break missingId;
            }

            id = R.id.ll_assign_principal;
            LinearLayout assignPrincipalLayout = ViewBindings.findChildViewById(rootView, id);
            if (assignPrincipalLayout == null) {
                break missingId;
            }

            id = R.id.ll_list_label_notify_content;
            LinearLayout notifyContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (notifyContentLayout == null) {
                break missingId;
            }

            id = R.id.ll_list_label_type_content;
            LinearLayout typeContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (typeContentLayout == null) {
                break missingId;
            }

            id = R.id.ll_schedule_subtask;
            LinearLayout scheduleSubtaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleSubtaskLayout == null) {
                break missingId;
            }

            id = R.id.rv_view;
            // The view under rv_view must be a RecyclerView; any other class under that id fails
            // with ClassCastException at this assignment rather than with the missing-view
            // message.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sharedImg;
            ImageView sharedImage = ViewBindings.findChildViewById(rootView, id);
            if (sharedImage == null) {
                break missingId;
            }

            id = R.id.subtaskImg;
            ImageView subtaskImage = ViewBindings.findChildViewById(rootView, id);
            if (subtaskImage == null) {
                break missingId;
            }

            id = R.id.tv_list_label_putoff;
            TextView putoffText = ViewBindings.findChildViewById(rootView, id);
            if (putoffText == null) {
                break missingId;
            }

            id = R.id.tv_list_label_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_list_label_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_list_label_type_name;
            TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
            if (typeNameText == null) {
                break missingId;
            }

            id = R.id.tv_memo;
            TextView memoText = ViewBindings.findChildViewById(rootView, id);
            if (memoText == null) {
                break missingId;
            }

            id = R.id.tv_schedule_sub_num;
            TextView subNumText = ViewBindings.findChildViewById(rootView, id);
            if (subNumText == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The root cast requires the
            // layout's root to be a LinearLayout.
            return new ItemLabelScheduleListLabelBinding((LinearLayout) rootView, assignPrincipalText
                    , birthImage, stateImage, typeImage, openSubImage, listLabelContent,
                    assignPrincipalLayout, notifyContentLayout, typeContentLayout,
                    scheduleSubtaskLayout, recyclerView, sharedImage, subtaskImage, putoffText,
                    timeText, titleText, typeNameText, memoText, subNumText);
        }
        // getResourceName gives the full package:type/entry name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
