/*
 * Wraps the calendar container layout and its year, month and week pagers so callers get typed
 * references instead of repeated lookups. inflate adds the layout's views straight into the given
 * parent and then binds against that parent, so the parent itself becomes rootView. bind resolves
 * each required child in a fixed order, stops at the first one it cannot find, and reports that
 * view's resource name in a NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.MonthViewPager;
import com.calsavik.calendartime.widget.calendarview.WeekViewPager;
import com.calsavik.calendartime.widget.calendarview.YearViewPager;

public final class CvLayoutCalendarViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final View line;

  /**
   * Filled from the view found under R.id.selectLayout, not under an ID named after the year
   * pager.
   */
  @NonNull
  public final YearViewPager yearPager;

  @NonNull
  public final MonthViewPager monthPager;

  @NonNull
  public final WeekViewPager weekPager;

  public CvLayoutCalendarViewBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
      @NonNull View line, @NonNull YearViewPager yearPager, @NonNull MonthViewPager monthPager,
      @NonNull WeekViewPager weekPager) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.line = line;
    this.yearPager = yearPager;
    this.monthPager = monthPager;
    this.weekPager = weekPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CvLayoutCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup leave early. id is set before each lookup, so after a
    // break it still holds the ID that failed; a missing vp_month leaves id == R.id.vp_month, and
    // the message names it.
    missingId: {
      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      YearViewPager yearPager = ViewBindings.findChildViewById(rootView, id);
      if (yearPager == null) {
        break missingId;
      }

      id = R.id.vp_month;
      MonthViewPager monthPager = ViewBindings.findChildViewById(rootView, id);
      if (monthPager == null) {
        break missingId;
      }

      id = R.id.vp_week;
      WeekViewPager weekPager = ViewBindings.findChildViewById(rootView, id);
      if (weekPager == null) {
        break missingId;
      }

      return new CvLayoutCalendarViewBinding(rootView, frameContent, line, yearPager, monthPager,
          weekPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CvLayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent,
    // and bind(parent) then finds them among parent's descendants.
    inflater.inflate(R.layout.cv_layout_calendar_view, parent);
    return bind(parent);
  }
}
