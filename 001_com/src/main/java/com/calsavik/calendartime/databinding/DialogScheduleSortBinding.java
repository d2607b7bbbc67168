/*
 * Binds the views of the dialog_schedule_sort layout to typed final fields so callers reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and passes its
 * root to bind, or pass an already inflated root to bind directly. bind looks up each required
 * child by ID in a fixed order and stops at the first one absent, throwing a NullPointerException
 * that names that ID. The root must be a FrameLayout because bind casts it before building the
 * binding.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Holds one reference per required view. All fields are final and set only by the constructor, so
 * a binding never changes which views it points to.
 */
public final class DialogScheduleSortBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; this is the view a caller places into a
   * dialog or container.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView CancleBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout createTimeLayout;

  @NonNull
  public final ImageView ivSortCreatetime;

  @NonNull
  public final ImageView ivSortDef;

  @NonNull
  public final ImageView ivSortLabel;

  @NonNull
  public final ImageView ivSortPriority;

  @NonNull
  public final ImageView ivSortStarttime;

  @NonNull
  public final LinearLayout priorityLayout;

  @NonNull
  public final LinearLayout sortDefLayout;

  @NonNull
  public final LinearLayout sortLabelLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView tvScheduleRepeatNot;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one was found
   * before this runs.
   */
  public DialogScheduleSortBinding(@NonNull FrameLayout rootView, @NonNull TextView CancleBtn,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout createTimeLayout,
      @NonNull ImageView ivSortCreatetime, @NonNull ImageView ivSortDef,
      @NonNull ImageView ivSortLabel, @NonNull ImageView ivSortPriority,
      @NonNull ImageView ivSortStarttime, @NonNull LinearLayout priorityLayout,
      @NonNull LinearLayout sortDefLayout, @NonNull LinearLayout sortLabelLayout,
      @NonNull LinearLayout startTimeLayout, @NonNull TextView tvScheduleRepeatNot) {
    this.rootView = rootView;
    this.CancleBtn = CancleBtn;
    this.contentLayout = contentLayout;
    this.createTimeLayout = createTimeLayout;
    this.ivSortCreatetime = ivSortCreatetime;
    this.ivSortDef = ivSortDef;
    this.ivSortLabel = ivSortLabel;
    this.ivSortPriority = ivSortPriority;
    this.ivSortStarttime = ivSortStarttime;
    this.priorityLayout = priorityLayout;
    this.sortDefLayout = sortDefLayout;
    this.sortLabelLayout = sortLabelLayout;
    this.startTimeLayout = startTimeLayout;
    this.tvScheduleRepeatNot = tvScheduleRepeatNot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container; the caller attaches getRoot itself.
   */
  @NonNull
  public static DialogScheduleSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DialogScheduleSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params while bind still receives the inflated root itself, not the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_schedule_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks iv_sort_label, the lookups for CancleBtn, contentLayout,
   * createTimeLayout, iv_sort_createtime and iv_sort_def succeed. Then id is set to
   * R.id.iv_sort_label, the break skips the return, and the thrown message names that resource.
   */
  @NonNull
  public static DialogScheduleSortBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the error path below. The block ends in a return, so
    // control reaches the throw only through a break.
    missingId: {
      id = R.id.CancleBtn;
      TextView CancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (CancleBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.createTimeLayout;
      LinearLayout createTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_sort_createtime;
      ImageView ivSortCreatetime = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCreatetime == null) {
        break missingId;
      }

      id = R.id.iv_sort_def;
      ImageView ivSortDef = ViewBindings.findChildViewById(rootView, id);
      if (ivSortDef == null) {
        break missingId;
      }

      id = R.id.iv_sort_label;
      ImageView ivSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSortLabel == null) {
        break missingId;
      }

      id = R.id.iv_sort_priority;
      ImageView ivSortPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivSortPriority == null) {
        break missingId;
      }

      id = R.id.iv_sort_starttime;
      ImageView ivSortStarttime = ViewBindings.findChildViewById(rootView, id);
      if (ivSortStarttime == null) {
        break missingId;
      }

      id = R.id.priorityLayout;
      LinearLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.sortDefLayout;
      LinearLayout sortDefLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortDefLayout == null) {
        break missingId;
      }

      id = R.id.sortLabelLayout;
      LinearLayout sortLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLabelLayout == null) {
        break missingId;
      }

      id = R.id.startTimeLayout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_not;
      TextView tvScheduleRepeatNot = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatNot == null) {
        break missingId;
      }

      // The cast means a root of another type fails with ClassCastException rather than the
      // missing-view exception.
      return new DialogScheduleSortBinding((FrameLayout) rootView, CancleBtn, contentLayout,
          createTimeLayout, ivSortCreatetime, ivSortDef, ivSortLabel, ivSortPriority,
          ivSortStarttime, priorityLayout, sortDefLayout, sortLabelLayout, startTimeLayout,
          tvScheduleRepeatNot);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
