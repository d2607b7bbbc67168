/*
 * Binds the dialog_year_end layout: a LinearLayout root with two image views, closeYearEnd and
 * entryYearEnd. inflate creates the tree, optionally adds it to a parent, and passes it to bind.
 * bind looks up both views and builds the holder only if both exist; otherwise it throws a
 * NullPointerException naming the id that was not found.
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

public final class DialogYearEndBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeYearEnd;

  @NonNull
  public final ImageView entryYearEnd;

  public DialogYearEndBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeYearEnd,
      @NonNull ImageView entryYearEnd) {
    this.rootView = rootView;
    this.closeYearEnd = closeYearEnd;
    this.entryYearEnd = entryYearEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params; attaching is a separate step so it happens
    // only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_year_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearEndBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    // closeYearEnd is checked first, so if both views are missing the exception names
    // closeYearEnd, because the block exits at the first null.
    missingId: {
      id = R.id.closeYearEnd;
      ImageView closeYearEnd = ViewBindings.findChildViewById(rootView, id);
      if (closeYearEnd == null) {
        break missingId;
      }

      id = R.id.entryYearEnd;
      ImageView entryYearEnd = ViewBindings.findChildViewById(rootView, id);
      if (entryYearEnd == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-LinearLayout root then fails with
      // ClassCastException, not the missing-view error.
      return new DialogYearEndBinding((LinearLayout) rootView, closeYearEnd, entryYearEnd);
    }
    // The resource name of the id left in id makes the message point at the exact view absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
