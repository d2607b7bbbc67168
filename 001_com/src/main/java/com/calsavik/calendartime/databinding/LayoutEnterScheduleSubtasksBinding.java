/*
 * Binds the layout_enter_schedule_subtasks layout: a SkinCompatEditText for subtask input, an add
 * image, two inner LinearLayouts and a RecyclerView, all under a LinearLayout root. The inflate
 * overloads inflate the layout detached, optionally add it to the parent, and then call bind. bind
 * looks up the five children in a fixed order and stops at the first one that is missing, throwing
 * a NullPointerException with that ID's resource name. A returned binding therefore always has all
 * five children set, and the root is reachable only as rootView.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatEditText;

/**
 * View binding for {@code layout_enter_schedule_subtasks}.
 */
public final class LayoutEnterScheduleSubtasksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SkinCompatEditText subtaskEdit;

  @NonNull
  public final ImageView addSubItemImage;

  @NonNull
  public final LinearLayout addSubLayout;

  @NonNull
  public final LinearLayout addSubtaskLayout;

  @NonNull
  public final RecyclerView subtaskList;

  public LayoutEnterScheduleSubtasksBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatEditText subtaskEdit, @NonNull ImageView addSubItemImage,
      @NonNull LinearLayout addSubLayout, @NonNull LinearLayout addSubtaskLayout,
      @NonNull RecyclerView subtaskList) {
    this.rootView = rootView;
    this.subtaskEdit = subtaskEdit;
    this.addSubItemImage = addSubItemImage;
    this.addSubLayout = addSubLayout;
    this.addSubtaskLayout = addSubtaskLayout;
    this.subtaskList = subtaskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterScheduleSubtasksBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and never attaches, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterScheduleSubtasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false, so attaching depends only on attachToParent. A true
    // value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_enter_schedule_subtasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterScheduleSubtasksBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is addSubEdit, addSubItemImg, addSubView, ll_add_subtask, rv_subtask. If
    // both addSubView and rv_subtask are absent, only addSubView is reported, because the block
    // exits at the first miss.
    missingId: {
      id = R.id.addSubEdit;
      SkinCompatEditText subtaskEdit = ViewBindings.findChildViewById(rootView, id);
      if (subtaskEdit == null) {
        break missingId;
      }

      id = R.id.addSubItemImg;
      ImageView addSubItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addSubItemImage == null) {
        break missingId;
      }

      id = R.id.addSubView;
      LinearLayout addSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSubLayout == null) {
        break missingId;
      }

      id = R.id.ll_add_subtask;
      LinearLayout addSubtaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSubtaskLayout == null) {
        break missingId;
      }

      id = R.id.rv_subtask;
      RecyclerView subtaskList = ViewBindings.findChildViewById(rootView, id);
      if (subtaskList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups; a root of another type
      // throws ClassCastException.
      return new LayoutEnterScheduleSubtasksBinding((LinearLayout) rootView, subtaskEdit,
          addSubItemImage, addSubLayout, addSubtaskLayout, subtaskList);
    }
    // The ID is resolved to its resource name only on this failure path; a successful bind never
    // reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
