/*
 * Wraps the month_view_day_times layout in an object whose final fields point at its root
 * LinearLayout and two TextViews inside it. Both inflate overloads end in bind, and bind can also
 * be called on a view that already exists. bind finds each child by id and throws if one is
 * absent, so a binding it returns never holds a null view.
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

public final class MonthViewDayTimesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dayBackground;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView dayText;

  public MonthViewDayTimesBinding(@NonNull LinearLayout root, @NonNull TextView dayBackground,
      @NonNull LinearLayout layout, @NonNull TextView dayText) {
    this.root = root;
    this.dayBackground = dayBackground;
    this.layout = layout;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MonthViewDayTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthViewDayTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done by hand on the next lines; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.month_view_day_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthViewDayTimesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block jumps to the throw, with id still holding the id whose
    // lookup returned null.
    missingId: {
      id = R.id.dayBackground;
      TextView dayBackground = ViewBindings.findChildViewById(rootView, id);
      if (dayBackground == null) {
        break missingId;
      }

      // layout and root end up as the same object, the root view itself, and this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      return new MonthViewDayTimesBinding((LinearLayout) rootView, dayBackground, layout, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
