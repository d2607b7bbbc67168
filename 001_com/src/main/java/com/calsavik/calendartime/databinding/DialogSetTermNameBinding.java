/*
 * Holds typed references to the dialog_set_term_name layout: a FrameLayout bottomLayout, a
 * TextView toInput, a WheelView wheelName, and the root LinearLayout, also kept as container.
 * inflate creates the layout and delegates to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogSetTermNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView toInput;

  @NonNull
  public final WheelView wheelName;

  /**
   * bind passes the same cast root as both rootView and container; the constructor checks neither.
   */
  public DialogSetTermNameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout container,
      @NonNull TextView toInput, @NonNull WheelView wheelName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.toInput = toInput;
    this.wheelName = wheelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTermNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTermNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added with addView, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_set_term_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTermNameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after bottomLayout was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toInput;
      TextView toInput = ViewBindings.findChildViewById(rootView, id);
      if (toInput == null) {
        break missingId;
      }

      id = R.id.wheelName;
      WheelView wheelName = ViewBindings.findChildViewById(rootView, id);
      if (wheelName == null) {
        break missingId;
      }

      return new DialogSetTermNameBinding((LinearLayout) rootView, bottomLayout, container, toInput,
          wheelName);
    }
    // Reached only after a break; getResourceName turns the failed id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
