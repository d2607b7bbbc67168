/*
 * Binds the include_pickerview_topbar layout, a RelativeLayout bar holding a cancel button and a
 * submit button. bind looks up the two buttons by id and reuses the root itself as topBar, so only
 * the buttons can trigger the missing-view NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from id btnCancel; submitButton below likewise comes from btnSubmit.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout topBar;

  public IncludePickerviewTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button submitButton,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToParent true with a null parent
    // makes addView below throw.
    View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If btnCancel is present but btnSubmit is not, id holds R.id.btnSubmit when the break runs,
    // so the message names btnSubmit.
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // No lookup is made here, so id keeps btnSubmit's value. A root that is not a RelativeLayout
      // fails with ClassCastException, not the missing-view error.
      RelativeLayout topBar = (RelativeLayout) rootView;

      return new IncludePickerviewTopbarBinding((RelativeLayout) rootView, cancelButton,
          submitButton, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
