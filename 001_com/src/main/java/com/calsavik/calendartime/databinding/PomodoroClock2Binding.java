/*
 * Gives typed access to the views of the pomodoro_clock2 layout and has the same fields, lookup
 * order and ids as PomodoroClock1Binding, differing only in the layout resource it inflates. The
 * hour, minute and second layouts each pair with two FlipLayout views numbered 0 and 1, and
 * rootContent is a separate view found by id under a LinearLayout root. inflate builds the tree,
 * bind resolves all ten children and fails on the first one that is absent, and the constructor
 * only stores what bind found.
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
import com.calsavik.calendartime.widget.FlipLayout;

public final class PomodoroClock2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlipLayout hour0;

  @NonNull
  public final FlipLayout hour1;

  @NonNull
  public final LinearLayout hourLayout;

  @NonNull
  public final FlipLayout minute0;

  @NonNull
  public final FlipLayout minute1;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final FlipLayout second0;

  @NonNull
  public final FlipLayout second1;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Stores the references unchecked; only bind verifies that each view exists.
   */
  public PomodoroClock2Binding(@NonNull LinearLayout rootView, @NonNull FlipLayout hour0,
      @NonNull FlipLayout hour1, @NonNull LinearLayout hourLayout, @NonNull FlipLayout minute0,
      @NonNull FlipLayout minute1, @NonNull LinearLayout minuteLayout,
      @NonNull LinearLayout rootContent, @NonNull FlipLayout second0, @NonNull FlipLayout second1,
      @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.hour0 = hour0;
    this.hour1 = hour1;
    this.hourLayout = hourLayout;
    this.minute0 = minute0;
    this.minute1 = minute1;
    this.minuteLayout = minuteLayout;
    this.rootContent = rootContent;
    this.second0 = second0;
    this.second1 = second1;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PomodoroClock2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomodoroClock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView below does any attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pomodoro_clock2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomodoroClock2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and jump to the error code with id still set to the failing
    // view. For example, if hour0 is missing, id equals R.id.hour0 and none of the other nine ids
    // are searched.
    missingId: {
      id = R.id.hour0;
      FlipLayout hour0 = ViewBindings.findChildViewById(rootView, id);
      if (hour0 == null) {
        break missingId;
      }

      id = R.id.hour1;
      FlipLayout hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hourLayout;
      LinearLayout hourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourLayout == null) {
        break missingId;
      }

      id = R.id.minute0;
      FlipLayout minute0 = ViewBindings.findChildViewById(rootView, id);
      if (minute0 == null) {
        break missingId;
      }

      id = R.id.minute1;
      FlipLayout minute1 = ViewBindings.findChildViewById(rootView, id);
      if (minute1 == null) {
        break missingId;
      }

      id = R.id.minuteLayout;
      LinearLayout minuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.rootContent;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.second0;
      FlipLayout second0 = ViewBindings.findChildViewById(rootView, id);
      if (second0 == null) {
        break missingId;
      }

      id = R.id.second1;
      FlipLayout second1 = ViewBindings.findChildViewById(rootView, id);
      if (second1 == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten lookups succeed, so a root of another
      // type throws ClassCastException here rather than earlier.
      return new PomodoroClock2Binding((LinearLayout) rootView, hour0, hour1, hourLayout, minute0,
          minute1, minuteLayout, rootContent, second0, second1, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends in the missing view's ":id/entry" name, for example
    // ":id/hour0" in the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
