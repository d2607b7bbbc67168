/*
 * Gives typed access to the views of the pomodoro_clock1 layout: a LinearLayout root, a
 * rootContent layout, and hour, minute and second layouts that each pair with two FlipLayout views
 * numbered 0 and 1. Both inflate overloads build the tree and pass its root to bind, which finds
 * all ten children by id and hands them to the constructor. Unlike the pomodoro42 bindings, the
 * content container is looked up by its own id instead of being the root itself.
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

public final class PomodoroClock1Binding implements ViewBinding {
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

  /**
   * A separate view found by id under the root, not the root itself, so it differs from rootView.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final FlipLayout second0;

  @NonNull
  public final FlipLayout second1;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Stores the references as given without checking them; the checks happen only in bind.
   */
  public PomodoroClock1Binding(@NonNull LinearLayout rootView, @NonNull FlipLayout hour0,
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
  public static PomodoroClock1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomodoroClock1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView call below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.pomodoro_clock1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomodoroClock1Binding bind(@NonNull View rootView) {
    // Set again before every lookup, so after a break it names the view that was not found.
    int id;
    // The first null lookup leaves this block and skips the rest. For example, if everything
    // through second0 is found but second1 is missing, id equals R.id.second1 and secondLayout is
    // never searched.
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

      // The root is cast to LinearLayout only here, after all ten lookups succeed, so a root of
      // another type fails with ClassCastException only once every child has been found.
      return new PomodoroClock1Binding((LinearLayout) rootView, hour0, hour1, hourLayout, minute0,
          minute1, minuteLayout, rootContent, second0, second1, secondLayout);
    }
    // getResourceName gives the full "package:type/entry" name, so the example above yields a
    // message ending in ":id/second1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
