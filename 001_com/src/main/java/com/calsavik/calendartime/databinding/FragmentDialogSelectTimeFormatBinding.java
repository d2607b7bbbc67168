/*
 * Wraps the views of the time-format selection dialog layout in one holder with a final field per
 * view. The two inflate overloads build the view tree from
 * R.layout.fragment_dialog_select_time_format and then hand its root to bind. Callers that already
 * hold an inflated root can call bind directly. bind looks up nine required children by ID in a
 * fixed order and builds the holder only if all of them exist. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentDialogSelectTimeFormatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conBottomContainer;

  @NonNull
  public final ConstraintLayout conFollowSystem;

  @NonNull
  public final ConstraintLayout conHour12;

  @NonNull
  public final ConstraintLayout conHour24;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ImageView ivSelect12;

  @NonNull
  public final ImageView ivSelect24;

  @NonNull
  public final ImageView ivSelectSystem;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewGe;

  public FragmentDialogSelectTimeFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBottomContainer, @NonNull ConstraintLayout conFollowSystem,
      @NonNull ConstraintLayout conHour12, @NonNull ConstraintLayout conHour24,
      @NonNull ConstraintLayout rootAlias, @NonNull ImageView ivSelect12,
      @NonNull ImageView ivSelect24, @NonNull ImageView ivSelectSystem,
      @NonNull TextView tvCancel, @NonNull View viewGe) {
    this.rootView = rootView;
    this.conBottomContainer = conBottomContainer;
    this.conFollowSystem = conFollowSystem;
    this.conHour12 = conHour12;
    this.conHour24 = conHour24;
    this.rootAlias = rootAlias;
    this.ivSelect12 = ivSelect12;
    this.ivSelect24 = ivSelect24;
    this.ivSelectSystem = ivSelectSystem;
    this.tvCancel = tvCancel;
    this.viewGe = viewGe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams at
    // inflation; they take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent only supplies LayoutParams here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_select_time_format, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null despite the @Nullable annotation, or
      // this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSelectTimeFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup assigns id before breaking out of this labelled block, so the code after
    // the block reports the first missing view. For example, if con_bottom_container and
    // con_follow_system are found but con_hour_12 is not, id holds R.id.con_hour_12 when the break
    // happens.
    missingId: {
      id = R.id.con_bottom_container;
      ConstraintLayout conBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (conBottomContainer == null) {
        break missingId;
      }

      id = R.id.con_follow_system;
      ConstraintLayout conFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (conFollowSystem == null) {
        break missingId;
      }

      id = R.id.con_hour_12;
      ConstraintLayout conHour12 = ViewBindings.findChildViewById(rootView, id);
      if (conHour12 == null) {
        break missingId;
      }

      id = R.id.con_hour_24;
      ConstraintLayout conHour24 = ViewBindings.findChildViewById(rootView, id);
      if (conHour24 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.iv_select_12;
      ImageView ivSelect12 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect12 == null) {
        break missingId;
      }

      id = R.id.iv_select_24;
      ImageView ivSelect24 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect24 == null) {
        break missingId;
      }

      id = R.id.iv_select_system;
      ImageView ivSelectSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSystem == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_ge;
      View viewGe = ViewBindings.findChildViewById(rootView, id);
      if (viewGe == null) {
        break missingId;
      }

      return new FragmentDialogSelectTimeFormatBinding((ConstraintLayout) rootView,
          conBottomContainer, conFollowSystem, conHour12, conHour24, rootAlias, ivSelect12,
          ivSelect24, ivSelectSystem, tvCancel, viewGe);
    }
    // getResourceName gives the full "package:type/entry" form, so the message carries the
    // readable ID name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
