/*
 * Binds the fragment_schedule_statistics layout, a LinearLayout root holding a container
 * LinearLayout, three text views and a ViewPager2. inflate produces the tree and delegates to
 * bind, which resolves the five views by id one after another and wraps them in a holder of final
 * fields. The first id that cannot be found stops binding with an exception naming it, so a caller
 * never sees a partly filled holder.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class FragmentScheduleStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateTypeLayout;

  @NonNull
  public final TextView monthType;

  @NonNull
  public final ViewPager2 vpScheduleStatistics;

  @NonNull
  public final TextView weekType;

  @NonNull
  public final TextView yearType;

  /**
   * Plain field assignment with no null checks; bind is the path that ensures each view was found.
   */
  public FragmentScheduleStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateTypeLayout, @NonNull TextView monthType,
      @NonNull ViewPager2 vpScheduleStatistics, @NonNull TextView weekType,
      @NonNull TextView yearType) {
    this.rootView = rootView;
    this.dateTypeLayout = dateTypeLayout;
    this.monthType = monthType;
    this.vpScheduleStatistics = vpScheduleStatistics;
    this.weekType = weekType;
    this.yearType = yearType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the explicit addView below does it
    // instead, and fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_schedule_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dateTypeLayout;
      LinearLayout dateTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeLayout == null) {
        break missingId;
      }

      id = R.id.monthType;
      TextView monthType = ViewBindings.findChildViewById(rootView, id);
      if (monthType == null) {
        break missingId;
      }

      id = R.id.vpScheduleStatistics;
      // A missing vpScheduleStatistics is reported even when weekType and yearType are also
      // missing, since those lookups come later.
      ViewPager2 vpScheduleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (vpScheduleStatistics == null) {
        break missingId;
      }

      id = R.id.weekType;
      TextView weekType = ViewBindings.findChildViewById(rootView, id);
      if (weekType == null) {
        break missingId;
      }

      id = R.id.yearType;
      TextView yearType = ViewBindings.findChildViewById(rootView, id);
      if (yearType == null) {
        break missingId;
      }

      // Argument order must match the constructor: container, month, pager, week, year.
      return new FragmentScheduleStatisticsBinding((LinearLayout) rootView, dateTypeLayout,
          monthType, vpScheduleStatistics, weekType, yearType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
