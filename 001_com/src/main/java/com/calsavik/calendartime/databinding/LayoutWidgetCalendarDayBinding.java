/*
 * Binds the layout for one day cell of a calendar widget: a FrameLayout root holding a background
 * image, a LinearLayout with the day text, and the two views dotN and dotT. The inflate overloads
 * pass the inflated root to bind. bind looks each child up by ID, throws on the first one missing,
 * and reuses the root as rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutWidgetCalendarDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView dayBackground;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout dayView;

  @NonNull
  public final TextView dotN;

  @NonNull
  public final ImageView dotT;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Takes the views as given; bind is what ensures they are non-null.
   */
  public LayoutWidgetCalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dayBackground, @NonNull TextView dayText, @NonNull LinearLayout dayView,
      @NonNull TextView dotN, @NonNull ImageView dotT, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.dayBackground = dayBackground;
    this.dayText = dayText;
    this.dayView = dayView;
    this.dotN = dotN;
    this.dotT = dotT;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCalendarDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dayBackground;
      ImageView dayBackground = ViewBindings.findChildViewById(rootView, id);
      if (dayBackground == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dayView;
      LinearLayout dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      // IDs dot_n and dot_t map to fields dotN and dotT; dotN is a TextView and dotT an ImageView,
      // so the layout must declare them with those types.
      id = R.id.dot_n;
      TextView dotN = ViewBindings.findChildViewById(rootView, id);
      if (dotN == null) {
        break missingId;
      }

      id = R.id.dot_t;
      ImageView dotT = ViewBindings.findChildViewById(rootView, id);
      if (dotT == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root of the
      // wrong type would raise ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutWidgetCalendarDayBinding((FrameLayout) rootView, dayBackground, dayText,
          dayView, dotN, dotT, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
