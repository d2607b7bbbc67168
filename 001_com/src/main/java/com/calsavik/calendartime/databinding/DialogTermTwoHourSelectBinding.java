/*
 * Gives typed access to the dialog_term_two_hour_select layout, whose root is a LinearLayout. Its
 * fields are two pairs of WheelViews, an arrow image, a title, an inner LinearLayout, and a nested
 * binding for the included bottom_opt view. bind resolves these in a fixed order and throws an
 * exception naming the first missing id. contentLayout is the root itself, not a looked-up child.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogTermTwoHourSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included bottom_opt view, built by
   * DialogBottomCancelAndConfirmBinding.bind inside this class's bind.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final ImageView courseTimeArrow;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView mTermHourTitle;

  @NonNull
  public final WheelView oneHour;

  @NonNull
  public final WheelView oneMinute;

  @NonNull
  public final LinearLayout setTimeLayout;

  @NonNull
  public final WheelView twoHours;

  @NonNull
  public final WheelView twoMinus;

  /**
   * Stores the views as given without checks; bind checks each one first.
   */
  public DialogTermTwoHourSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull ImageView courseTimeArrow, @NonNull LinearLayout contentLayout,
      @NonNull TextView mTermHourTitle, @NonNull WheelView oneHour, @NonNull WheelView oneMinute,
      @NonNull LinearLayout setTimeLayout, @NonNull WheelView twoHours, @NonNull WheelView twoMinus) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.courseTimeArrow = courseTimeArrow;
    this.contentLayout = contentLayout;
    this.mTermHourTitle = mTermHourTitle;
    this.oneHour = oneHour;
    this.oneMinute = oneMinute;
    this.setTimeLayout = setTimeLayout;
    this.twoHours = twoHours;
    this.twoMinus = twoMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermTwoHourSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermTwoHourSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; parent only provides layout params. The branch
    // below attaches and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_term_two_hour_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermTwoHourSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so after a break id names the view that was absent. The order is
    // bottom_opt, courseTimeArrow, the title, oneHour, oneMinute, setTimeLayout, twoHours, then
    // twoMinus. Only the earliest missing one in that sequence is reported.
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The included view is bound immediately, before courseTimeArrow is looked up. Any exception
      // from that call precedes every later check.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.courseTimeArrow;
      ImageView courseTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (courseTimeArrow == null) {
        break missingId;
      }

      // The root serves as contentLayout. If the root is not a LinearLayout, this cast throws
      // ClassCastException before the title lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.mTermHourTitle;
      TextView mTermHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTermHourTitle == null) {
        break missingId;
      }

      id = R.id.oneHour;
      WheelView oneHour = ViewBindings.findChildViewById(rootView, id);
      if (oneHour == null) {
        break missingId;
      }

      id = R.id.oneMinute;
      WheelView oneMinute = ViewBindings.findChildViewById(rootView, id);
      if (oneMinute == null) {
        break missingId;
      }

      id = R.id.setTimeLayout;
      LinearLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLayout == null) {
        break missingId;
      }

      id = R.id.twoHours;
      WheelView twoHours = ViewBindings.findChildViewById(rootView, id);
      if (twoHours == null) {
        break missingId;
      }

      id = R.id.twoMinus;
      WheelView twoMinus = ViewBindings.findChildViewById(rootView, id);
      if (twoMinus == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded, so every field of the new binding is set.
      return new DialogTermTwoHourSelectBinding((LinearLayout) rootView, binding_bottomOpt,
          courseTimeArrow, contentLayout, mTermHourTitle, oneHour, oneMinute, setTimeLayout,
          twoHours, twoMinus);
    }
    // getResourceName gives a package:id/entry string, so the exception names the view, for
    // example one ending in id/twoMinus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
