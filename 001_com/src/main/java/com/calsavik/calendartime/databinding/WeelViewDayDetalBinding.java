/*
 * Holds typed references to the views of the weel_view_day_detal layout, so callers do not repeat
 * lookups. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an existing root straight to bind. bind looks up eight child views by ID in a
 * fixed order and stops at the first one that is absent, throwing an error with that view's
 * resource name. The root LinearLayout is stored twice, as rootView and as dayInfoViewGroup.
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

/**
 * 周视图日期布局
 */
public final class WeelViewDayDetalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dayBackground;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout dayInfoViewGroup;

  @NonNull
  public final TextView dayText;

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

  public WeelViewDayDetalBinding(@NonNull LinearLayout rootView, @NonNull ImageView dayBackground,
      @NonNull LinearLayout dayInfoViewGroup, @NonNull TextView dayText,
      @NonNull FrameLayout flHolidayInfo, @NonNull TextView hintNum,
      @NonNull ImageView holidayInfo, @NonNull LinearLayout llText, @NonNull TextView lunarText,
      @NonNull TextView tvHolidayInfo) {
    this.rootView = rootView;
    this.dayBackground = dayBackground;
    this.dayInfoViewGroup = dayInfoViewGroup;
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

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static WeelViewDayDetalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeelViewDayDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent only supplies layout params, and attaching is done below by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weel_view_day_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeelViewDayDetalBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup fails and break leaves the
    // labeled block, the code after the block can report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.dayBackground;
      ImageView dayBackground = ViewBindings.findChildViewById(rootView, id);
      if (dayBackground == null) {
        break missingId;
      }

      // The root itself serves as dayInfoViewGroup; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      LinearLayout dayInfoViewGroup = (LinearLayout) rootView;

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

      return new WeelViewDayDetalBinding((LinearLayout) rootView, dayBackground, dayInfoViewGroup,
          dayText, flHolidayInfo, hintNum, holidayInfo, llText, lunarText, tvHolidayInfo);
    }
    // Reached only through break missingId. For example, if dayText is absent, id still equals
    // R.id.dayText and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
