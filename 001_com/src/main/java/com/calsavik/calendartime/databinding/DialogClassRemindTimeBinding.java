/*
 * Gives typed access to the dialog_class_remind_time layout, whose FrameLayout root holds a
 * remindWheel WheelView and an included block that is wrapped in its own
 * DialogBottomCancelAndConfirmBinding. bind finds the included view by ID, binds it through that
 * class's bind, and then looks up the wheel. If any ID is absent, bind throws a
 * NullPointerException naming it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogClassRemindTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding, not a plain view: its own fields expose the children of the bottom_opt view.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final WheelView remindWheel;

  public DialogClassRemindTimeBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull WheelView remindWheel) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.remindWheel = remindWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassRemindTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassRemindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_class_remind_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassRemindTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The nested bind runs before remindWheel is looked up, so any error it raises comes before
      // a missing remindWheel is reported.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.remindWheel;
      WheelView remindWheel = ViewBindings.findChildViewById(rootView, id);
      if (remindWheel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type raises ClassCastException here.
      return new DialogClassRemindTimeBinding((FrameLayout) rootView, binding_bottomOpt,
          remindWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
