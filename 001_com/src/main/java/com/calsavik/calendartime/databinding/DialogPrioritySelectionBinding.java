/*
 * Binds the dialog_priority_selection layout, whose root is a LinearLayout, to typed references.
 * The references are four radio buttons, the radio group, and title, cancel and enter text views.
 * inflate produces the view tree and hands its root to bind. bind resolves each id in order and
 * either returns a complete binding or throws for the first id that is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogPrioritySelectionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to LinearLayout, so a differently typed root throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPriorityHigh;

  @NonNull
  public final RadioButton rbPriorityLow;

  @NonNull
  public final RadioButton rbPriorityMedium;

  @NonNull
  public final RadioButton rbPriorityNo;

  /**
   * Looked up separately from the four buttons, each relative to the root, so bind does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgPriority;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the given views with no null checks; bind is the path that ensures each one was found.
   */
  public DialogPrioritySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbPriorityHigh, @NonNull RadioButton rbPriorityLow,
      @NonNull RadioButton rbPriorityMedium, @NonNull RadioButton rbPriorityNo,
      @NonNull RadioGroup rgPriority, @NonNull TextView tvCancel, @NonNull TextView tvEnter,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbPriorityHigh = rbPriorityHigh;
    this.rbPriorityLow = rbPriorityLow;
    this.rbPriorityMedium = rbPriorityMedium;
    this.rbPriorityNo = rbPriorityNo;
    this.rgPriority = rgPriority;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrioritySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrioritySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while still using parent for
    // layout params.
    View root = inflater.inflate(R.layout.dialog_priority_selection, parent, false);
    // A true flag leads to parent.addView, so parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrioritySelectionBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress so that, after a break, the exception can name the
    // missing view.
    int id;
    // Checks run in field order, so with both rb_priority_low and tv_title missing, only
    // rb_priority_low is reported.
    missingId: {
      id = R.id.rb_priority_high;
      RadioButton rbPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbPriorityHigh == null) {
        break missingId;
      }

      id = R.id.rb_priority_low;
      RadioButton rbPriorityLow = ViewBindings.findChildViewById(rootView, id);
      if (rbPriorityLow == null) {
        break missingId;
      }

      id = R.id.rb_priority_medium;
      RadioButton rbPriorityMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbPriorityMedium == null) {
        break missingId;
      }

      id = R.id.rb_priority_no;
      RadioButton rbPriorityNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPriorityNo == null) {
        break missingId;
      }

      id = R.id.rg_priority;
      RadioGroup rgPriority = ViewBindings.findChildViewById(rootView, id);
      if (rgPriority == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded.
      return new DialogPrioritySelectionBinding((LinearLayout) rootView, rbPriorityHigh,
          rbPriorityLow, rbPriorityMedium, rbPriorityNo, rgPriority, tvCancel, tvEnter, tvTitle);
    }
    // Resolves the id to its full resource name for the exception message; the failure surfaces as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
