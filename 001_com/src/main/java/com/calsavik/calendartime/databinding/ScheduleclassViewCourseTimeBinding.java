/*
 * Holds the hour and time labels of the scheduleclass_view_course_time layout under a LinearLayout
 * root. inflate creates the tree detached, attaches it to the parent on request, and delegates to
 * bind. bind finds each label by ID in a fixed order and throws on the first one that is missing.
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

/**
 * 时间显示的 view
 */
public final class ScheduleclassViewCourseTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hourTextView;

  @NonNull
  public final TextView timeTextView;

  public ScheduleclassViewCourseTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hourTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.hourTextView = hourTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleclassViewCourseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleclassViewCourseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduleclass_view_course_time, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleclassViewCourseTimeBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched, so leaving the labeled block early leaves
    // it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.weekly_view_hour_textview;
      TextView hourTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourTextView == null) {
        break missingId;
      }

      id = R.id.weekly_view_time_textview;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new ScheduleclassViewCourseTimeBinding((LinearLayout) rootView, hourTextView,
          timeTextView);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception message.
    // For example, the name ends in weekly_view_time_textview when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
