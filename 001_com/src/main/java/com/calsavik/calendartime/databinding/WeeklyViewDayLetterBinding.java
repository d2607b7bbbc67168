/*
 * Binds the weekly_view_day_letter layout, a LinearLayout root holding the TextViews with ids
 * dateStr, holidayInfo, holiday_text and weekStr. inflate creates the tree and hands it to bind,
 * which looks these up in that order, takes the root itself as dayLayout, and throws a
 * NullPointerException naming the first id not found.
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

public final class WeeklyViewDayLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateStr;

  @NonNull
  public final TextView holidayInfo;

  /**
   * Bound to the view with id holiday_text, while holidayInfo above is bound to id holidayInfo;
   * the two are separate views.
   */
  @NonNull
  public final TextView holidayText;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView weekStr;

  public WeeklyViewDayLetterBinding(@NonNull LinearLayout rootView, @NonNull TextView dateStr,
      @NonNull TextView holidayInfo, @NonNull TextView holidayText,
      @NonNull LinearLayout dayLayout, @NonNull TextView weekStr) {
    this.rootView = rootView;
    this.dateStr = dateStr;
    this.holidayInfo = holidayInfo;
    this.holidayText = holidayText;
    this.dayLayout = dayLayout;
    this.weekStr = weekStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyViewDayLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyViewDayLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_view_day_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view: for example, when holiday_text is absent, dateStr and
   * holidayInfo are found, the block breaks there, and weekStr is never searched.
   */
  @NonNull
  public static WeeklyViewDayLetterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dateStr;
      TextView dateStr = ViewBindings.findChildViewById(rootView, id);
      if (dateStr == null) {
        break missingId;
      }

      id = R.id.holidayInfo;
      TextView holidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (holidayInfo == null) {
        break missingId;
      }

      id = R.id.holiday_text;
      TextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }

      // Taken from the root between lookups, so the checks still run dateStr, holidayInfo,
      // holiday_text, weekStr; a root that is not a LinearLayout throws ClassCastException here,
      // after the first three lookups pass.
      LinearLayout dayLayout = (LinearLayout) rootView;

      id = R.id.weekStr;
      TextView weekStr = ViewBindings.findChildViewById(rootView, id);
      if (weekStr == null) {
        break missingId;
      }

      return new WeeklyViewDayLetterBinding((LinearLayout) rootView, dateStr, holidayInfo,
          holidayText, dayLayout, weekStr);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
