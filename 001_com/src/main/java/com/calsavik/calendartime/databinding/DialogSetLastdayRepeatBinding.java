/*
 * Holds typed references to the dialog_set_lastday_repeat layout: the LinearLayout root, also kept
 * as container, and two WheelView pickers. bind checks the root's type first, then looks up
 * wheelIntervel and wheelType. It throws a NullPointerException with the name of the first one
 * missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogSetLastdayRepeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WheelView wheelIntervel;

  @NonNull
  public final WheelView wheelType;

  /**
   * Stores the views as given; rootView and container are the same object whenever bind is the
   * caller.
   */
  public DialogSetLastdayRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull WheelView wheelIntervel,
      @NonNull WheelView wheelType) {
    this.rootView = rootView;
    this.container = container;
    this.wheelIntervel = wheelIntervel;
    this.wheelType = wheelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLastdayRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLastdayRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_set_lastday_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLastdayRepeatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The cast runs before id is first set, so a root of the wrong type fails with
      // ClassCastException, not the missing-view message. Java's definite assignment rules accept
      // the unset id because every break follows an assignment.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.wheelIntervel;
      WheelView wheelIntervel = ViewBindings.findChildViewById(rootView, id);
      if (wheelIntervel == null) {
        break missingId;
      }

      id = R.id.wheelType;
      WheelView wheelType = ViewBindings.findChildViewById(rootView, id);
      if (wheelType == null) {
        break missingId;
      }

      return new DialogSetLastdayRepeatBinding((LinearLayout) rootView, container, wheelIntervel,
          wheelType);
    }
    // id here is the resource whose lookup returned null, either wheelIntervel or wheelType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
