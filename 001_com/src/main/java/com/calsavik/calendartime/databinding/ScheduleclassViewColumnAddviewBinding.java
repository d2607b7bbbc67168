/*
 * Wraps the scheduleclass_view_column_addview layout so that rootView and addViewLayout refer to
 * one and the same LinearLayout. Both inflate overloads build the tree detached, add it to the
 * parent only when asked, and hand the root to bind, which does the casts and creates the holder.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ScheduleclassViewColumnAddviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addViewLayout;

  public ScheduleclassViewColumnAddviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addViewLayout) {
    this.rootView = rootView;
    this.addViewLayout = addViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleclassViewColumnAddviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleclassViewColumnAddviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while the
    // parent still supplies layout parameters. Attaching happens separately below.
    View root = inflater.inflate(R.layout.scheduleclass_view_column_addview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleclassViewColumnAddviewBinding bind(@NonNull View rootView) {
    // The null check is done by hand because bind does no child lookup that would reject a null
    // root. A root that is not a LinearLayout fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself is the add-view layout.
    LinearLayout addViewLayout = (LinearLayout) rootView;

    return new ScheduleclassViewColumnAddviewBinding((LinearLayout) rootView, addViewLayout);
  }
}
