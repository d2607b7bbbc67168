/*
 * Binds the week_view_day_preview layout, whose root is a LinearLayout, to a holder of that root,
 * eight child views found by id, and dayLayout, which is the root itself. inflate creates the tree
 * and passes it to bind; bind looks each child up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. All fields are final and set once by
 * the constructor.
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

public final class WeekViewDayPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dayBackground;

  /**
   * Refers to the same object as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayText;

  /**
   * Ids with mixed case and underscores back these fields: fl_holiday_Info, holiday_Info and
   * tv_holiday_Info map to flHolidayInfo, holidayInfo and tvHolidayInfo, and ll_text maps to
   * llText.
   */
  @NonNull
  public final FrameLayout flHolidayInfo;

  @NonNull
  public final TextView hintNum;

  @NonNull
  public final ImageView holidayInfo;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView lunarText;

  @NonNull
  public final TextView tvHolidayInfo;

  /**
   * Stores the views unchecked; to match what bind produces, pass the root again as dayLayout.
   */
  public WeekViewDayPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dayBackground, @NonNull LinearLayout dayLayout,
      @NonNull TextView dayText, @NonNull FrameLayout flHolidayInfo, @NonNull TextView hintNum,
      @NonNull ImageView holidayInfo, @NonNull LinearLayout llText, @NonNull TextView lunarText,
      @NonNull TextView tvHolidayInfo) {
    this.rootView = rootView;
    this.dayBackground = dayBackground;
    this.dayLayout = dayLayout;
    this.dayText = dayText;
    this.flHolidayInfo = flHolidayInfo;
    this.hintNum = hintNum;
    this.holidayInfo = holidayInfo;
    this.llText = llText;
    this.lunarText = lunarText;
    this.tvHolidayInfo = tvHolidayInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekViewDayPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekViewDayPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only supplies layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.week_view_day_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first missing id: for example, if dayText is absent, only dayBackground has been
   * found and the message names dayText's resource.
   */
  @NonNull
  public static WeekViewDayPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dayBackground;
      ImageView dayBackground = ViewBindings.findChildViewById(rootView, id);
      if (dayBackground == null) {
        break missingId;
      }

      // The root doubles as dayLayout, so there is no lookup and id still holds dayBackground's
      // id; this step can only fail through the cast, with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout dayLayout = (LinearLayout) rootView;

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.fl_holiday_Info;
      FrameLayout flHolidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (flHolidayInfo == null) {
        break missingId;
      }

      id = R.id.hintNum;
      TextView hintNum = ViewBindings.findChildViewById(rootView, id);
      if (hintNum == null) {
        break missingId;
      }

      id = R.id.holiday_Info;
      ImageView holidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (holidayInfo == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.lunarText;
      TextView lunarText = ViewBindings.findChildViewById(rootView, id);
      if (lunarText == null) {
        break missingId;
      }

      id = R.id.tv_holiday_Info;
      TextView tvHolidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayInfo == null) {
        break missingId;
      }

      return new WeekViewDayPreviewBinding((LinearLayout) rootView, dayBackground, dayLayout,
          dayText, flHolidayInfo, hintNum, holidayInfo, llText, lunarText, tvHolidayInfo);
    }
    // Reached only through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
