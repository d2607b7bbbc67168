/*
 * Gives typed access to the dialog_term_time_select layout under a LinearLayout root. Its fields
 * are a single WheelView, a title text view, and a nested binding for the included bottom_opt
 * view. bind resolves them in a fixed order and throws an exception naming the first id it cannot
 * find. contentLayout is the root itself rather than a separate child.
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

public final class DialogTermTimeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  /**
   * A WheelView from the app's timepicker package, found by the classNumWheel id.
   */
  @NonNull
  public final WheelView classNumWheel;

  /**
   * Always the same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView mTermTimeTitle;

  public DialogTermTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull WheelView classNumWheel, @NonNull LinearLayout contentLayout,
      @NonNull TextView mTermTimeTitle) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.classNumWheel = classNumWheel;
    this.contentLayout = contentLayout;
    this.mTermTimeTitle = mTermTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params. The branch below attaches and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_term_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermTimeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so a break leaves it set to the missing view's id.
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before classNumWheel is checked. Any exception
      // from that call comes first.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.classNumWheel;
      WheelView classNumWheel = ViewBindings.findChildViewById(rootView, id);
      if (classNumWheel == null) {
        break missingId;
      }

      // This cast of the root comes after the classNumWheel check and before the title check. A
      // non-LinearLayout root throws ClassCastException at this point.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.mTermTimeTitle;
      TextView mTermTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTermTimeTitle == null) {
        break missingId;
      }

      return new DialogTermTimeSelectBinding((LinearLayout) rootView, binding_bottomOpt,
          classNumWheel, contentLayout, mTermTimeTitle);
    }
    // Converts the id into a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
