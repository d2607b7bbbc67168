/*
 * Gives typed references to the dialog_schedule_more layout: copy, finish and putoff rows as
 * LinearLayouts, plus a dismiss TextView, all under a LinearLayout root. Both inflate overloads
 * route to bind, which looks up copy, dismiss, finish, putoff in that order. The binding is built
 * only when all four are found. Otherwise id holds the first absent one, and its resource name
 * goes into a NullPointerException.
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

public final class DialogScheduleMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from tv_copy as a LinearLayout, so the view under that ID must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final TextView dismissText;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final LinearLayout putoffLayout;

  public DialogScheduleMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copyLayout, @NonNull TextView dismissText,
      @NonNull LinearLayout finishLayout, @NonNull LinearLayout putoffLayout) {
    this.rootView = rootView;
    this.copyLayout = copyLayout;
    this.dismissText = dismissText;
    this.finishLayout = finishLayout;
    this.putoffLayout = putoffLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the root. The next step attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_schedule_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.tv_copy;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView dismissText = ViewBindings.findChildViewById(rootView, id);
      if (dismissText == null) {
        break missingId;
      }

      // Checked third, so if both finish and putoff are absent the message names tv_finish.
      id = R.id.tv_finish;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.tv_putoff;
      LinearLayout putoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (putoffLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Three parameters share the LinearLayout type, so their
      // positions must match the constructor.
      return new DialogScheduleMoreBinding((LinearLayout) rootView, copyLayout, dismissText,
          finishLayout, putoffLayout);
    }
    // getResourceName yields the package:type/entry form; for example, the name ends in
    // id/tv_putoff when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
