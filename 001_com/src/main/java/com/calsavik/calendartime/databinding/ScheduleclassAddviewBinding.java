/*
 * Wraps the scheduleclass_addview layout, a FrameLayout root with one required ImageView, addView,
 * which is reachable as a typed field after inflate or bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleclassAddviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addView;

  /**
   * Stores both views without null checks; bind is the caller, and it has already checked addView.
   */
  public ScheduleclassAddviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView addView) {
    this.rootView = rootView;
    this.addView = addView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleclassAddviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleclassAddviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.scheduleclass_addview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleclassAddviewBinding bind(@NonNull View rootView) {
    // The id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // With a single id, the block is left by break only when addView is absent, and id then names
    // it in the message; a root that is not a FrameLayout fails the cast with ClassCastException.
    missingId: {
      id = R.id.addView;
      ImageView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      return new ScheduleclassAddviewBinding((FrameLayout) rootView, addView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
