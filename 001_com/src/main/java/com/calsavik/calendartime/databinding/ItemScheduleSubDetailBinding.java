/*
 * Binds the item_schedule_sub_detail layout, a FrameLayout root with a delete icon, a sort icon, a
 * LinearLayout, a CheckBox and an EditText, to final fields. inflate always routes through bind,
 * which resolves the five children by id in field order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemScheduleSubDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.iv_del_subtask; the field names in this class do not follow the layout
   * ids, so the pairing between them is recorded only in bind.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout subtaskContainer;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed EditText although its id is R.id.tv_subtask_title; a layout element of another view type
   * makes the assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final EditText titleEdit;

  public ItemScheduleSubDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView sortIcon,
      @NonNull LinearLayout subtaskContainer, @NonNull CheckBox checkBox,
      @NonNull EditText titleEdit) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.sortIcon = sortIcon;
    this.subtaskContainer = subtaskContainer;
    this.checkBox = checkBox;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_sub_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSubDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // With sub_checkBox and tv_subtask_title both missing, id still holds sub_checkBox at the
    // break, so only that one is reported.
    missingId: {
      id = R.id.iv_del_subtask;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_subtask_sort;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.ll_subtask_view;
      LinearLayout subtaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtaskContainer == null) {
        break missingId;
      }

      id = R.id.sub_checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_subtask_title;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new ItemScheduleSubDetailBinding((FrameLayout) rootView, deleteIcon, sortIcon,
          subtaskContainer, checkBox, titleEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
