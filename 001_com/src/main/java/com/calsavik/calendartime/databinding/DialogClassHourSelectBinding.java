/*
 * Gives typed access to the dialog_class_hour_select layout, which holds cancel and confirm
 * TextViews and two WheelViews in a LinearLayout root. inflate builds the view tree and passes it
 * to bind, which resolves the four children by ID in order and throws for the first one missing.
 * Callers then use the public fields directly.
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

public final class DialogClassHourSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView wheelA;

  @NonNull
  public final WheelView wheelB;

  public DialogClassHourSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull WheelView wheelA, @NonNull WheelView wheelB) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.wheelA = wheelA;
    this.wheelB = wheelB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassHourSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassHourSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag, not to the inflater; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_class_hour_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassHourSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block early carries the missing view's ID down to
    // the exception; for example, an absent wheelB is reported as R.id.wheelB.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.wheelA;
      WheelView wheelA = ViewBindings.findChildViewById(rootView, id);
      if (wheelA == null) {
        break missingId;
      }

      id = R.id.wheelB;
      WheelView wheelB = ViewBindings.findChildViewById(rootView, id);
      if (wheelB == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups, so a wrong root type shows up as
      // ClassCastException, not as a missing ID.
      return new DialogClassHourSelectBinding((LinearLayout) rootView, cancel, confirm, wheelA,
          wheelB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
