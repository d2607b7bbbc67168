/*
 * Wraps the dialog_set_term_nood_num layout: a LinearLayout root holding a classNumWheel WheelView
 * and a bottom_opt subtree, which gets its own DialogBottomCancelAndConfirmBinding. Both inflate
 * overloads end in bind, which looks up each required child by id and throws if one is absent. The
 * object keeps only final references, so it reflects the view tree as found when bind ran.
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

public final class DialogSetTermNoodNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final WheelView classNumWheel;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the one cast root view for
   * both fields.
   */
  @NonNull
  public final LinearLayout root;

  public DialogSetTermNoodNumBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull WheelView classNumWheel, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.classNumWheel = classNumWheel;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTermNoodNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTermNoodNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the next step. When attachToParent is true, parent must be non-null, or the addView call
    // throws.
    View root = inflater.inflate(R.layout.dialog_set_term_nood_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTermNoodNumBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The nested binding is built from the bottom_opt subtree before classNumWheel is looked up,
      // so bottom_opt is always checked first.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.classNumWheel;
      WheelView classNumWheel = ViewBindings.findChildViewById(rootView, id);
      if (classNumWheel == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new DialogSetTermNoodNumBinding((LinearLayout) rootView, binding_bottomOpt,
          classNumWheel, root);
    }
    // Turns the id of the first missing view into its resource name for the message. For example,
    // if bottom_opt is found but classNumWheel is not, id still holds R.id.classNumWheel and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
