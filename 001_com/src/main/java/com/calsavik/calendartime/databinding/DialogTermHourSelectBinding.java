/*
 * Gives typed access to the dialog_term_hour_select layout, whose root is a LinearLayout. Its
 * fields include three WheelViews, a title, an inner LinearLayout, and a nested binding for an
 * included bottom sub-layout. bind resolves the children in a fixed order and throws an exception
 * naming the first missing id. Before continuing, it hands the included view to
 * DialogBottomCancelAndConfirmBinding.bind. contentLayout is not looked up; it is the root view
 * itself.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogTermHourSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding object for the included bottom_opt view, not a plain View. Its own fields
   * give access to that sub-layout's children.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView mTermHourTitle;

  @NonNull
  public final LinearLayout setTimeLayout;

  @NonNull
  public final WheelView wheelAmPm;

  @NonNull
  public final WheelView wheelHours;

  @NonNull
  public final WheelView wheelMinus;

  public DialogTermHourSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull LinearLayout contentLayout, @NonNull TextView mTermHourTitle,
      @NonNull LinearLayout setTimeLayout, @NonNull WheelView wheelAmPm,
      @NonNull WheelView wheelHours, @NonNull WheelView wheelMinus) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.contentLayout = contentLayout;
    this.mTermHourTitle = mTermHourTitle;
    this.setTimeLayout = setTimeLayout;
    this.wheelAmPm = wheelAmPm;
    this.wheelHours = wheelHours;
    this.wheelMinus = wheelMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermHourSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermHourSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; parent only supplies layout params. The branch below attaches
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_term_hour_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermHourSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup records its id first, so a break leaves id naming the view that was not found.
    // bottom_opt is checked before the title and the wheels.
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, before any later lookup. Any
      // exception from that bind call therefore surfaces even if ids further down are also
      // missing.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      // The root doubles as contentLayout. If the root is not a LinearLayout, this cast throws
      // ClassCastException before any of the lookups below run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.mTermHourTitle;
      TextView mTermHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTermHourTitle == null) {
        break missingId;
      }

      id = R.id.setTimeLayout;
      LinearLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLayout == null) {
        break missingId;
      }

      id = R.id.wheel_am_pm;
      WheelView wheelAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wheelAmPm == null) {
        break missingId;
      }

      id = R.id.wheel_hours;
      WheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.wheel_minus;
      WheelView wheelMinus = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinus == null) {
        break missingId;
      }

      // Reached only when bottom_opt and all five later lookups succeeded.
      return new DialogTermHourSelectBinding((LinearLayout) rootView, binding_bottomOpt,
          contentLayout, mTermHourTitle, setTimeLayout, wheelAmPm, wheelHours, wheelMinus);
    }
    // The id becomes a package:id/entry name, so the message names the view, for example one
    // ending in id/wheel_minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
