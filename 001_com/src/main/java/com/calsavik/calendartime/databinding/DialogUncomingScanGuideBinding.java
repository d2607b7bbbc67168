/*
 * Wraps the dialog_uncoming_scan_guide layout, exposing a dot view, a schedule image and the root
 * LinearLayout. inflate creates the tree unattached, optionally adds it to a parent, and delegates
 * to bind. bind requires the two children, then builds the binding with the root passed as both
 * rootView and llParent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogUncomingScanGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dot;

  /**
   * The field name differs from its layout id, iv_schedule, so renaming in the layout means
   * editing the lookup in bind.
   */
  @NonNull
  public final ImageView scheduleImageView;

  @NonNull
  public final LinearLayout llParent;

  public DialogUncomingScanGuideBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull ImageView scheduleImageView, @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.dot = dot;
    this.scheduleImageView = scheduleImageView;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUncomingScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUncomingScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_uncoming_scan_guide, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUncomingScanGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found; for example, a missing dot means
    // iv_schedule is never searched.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView scheduleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImageView == null) {
        break missingId;
      }

      // The root layout also serves as the parent layout field.
      LinearLayout llParent = (LinearLayout) rootView;

      // Both fields reference one object, so changes made through either are visible through the
      // other.
      return new DialogUncomingScanGuideBinding(llParent, dot, scheduleImageView, llParent);
    }
    // Builds the error text from the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
