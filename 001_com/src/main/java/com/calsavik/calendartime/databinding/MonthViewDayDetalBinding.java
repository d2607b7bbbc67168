/*
 * Binds the month view day cell layout: a LinearLayout root with a background image, day and lunar
 * text, a hint count, and a holiday-info frame with its image and text. bind looks up eight
 * required children in a fixed order and casts the root between lookups. It builds the holder once
 * all are present, or throws naming the first missing id. The root is exposed as both rootView and
 * dayLayout.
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

public final class MonthViewDayDetalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dayBackground;

  /**
   * This is the same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout dayLayout;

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

  public MonthViewDayDetalBinding(@NonNull LinearLayout rootView,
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
  public static MonthViewDayDetalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthViewDayDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.month_view_day_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthViewDayDetalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup searches beneath rootView rather than the root itself, which is why dayLayout
      // is obtained by a cast instead.
      ImageView dayBackground = ViewBindings.findChildViewById(rootView, R.id.dayBackground);
      if (dayBackground == null) {
        id = R.id.dayBackground;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after dayBackground was
      // found but before dayText is checked.
      LinearLayout dayLayout = (LinearLayout) rootView;

      TextView dayText = ViewBindings.findChildViewById(rootView, R.id.dayText);
      if (dayText == null) {
        id = R.id.dayText;
        break missingId;
      }

      // Example: if both fl_holiday_Info and lunarText are absent, only fl_holiday_Info is
      // reported, since it is checked first and breaks out of the block.
      FrameLayout flHolidayInfo = ViewBindings.findChildViewById(rootView, R.id.fl_holiday_Info);
      if (flHolidayInfo == null) {
        id = R.id.fl_holiday_Info;
        break missingId;
      }

      TextView hintNum = ViewBindings.findChildViewById(rootView, R.id.hintNum);
      if (hintNum == null) {
        id = R.id.hintNum;
        break missingId;
      }

      ImageView holidayInfo = ViewBindings.findChildViewById(rootView, R.id.holiday_Info);
      if (holidayInfo == null) {
        id = R.id.holiday_Info;
        break missingId;
      }

      LinearLayout llText = ViewBindings.findChildViewById(rootView, R.id.ll_text);
      if (llText == null) {
        id = R.id.ll_text;
        break missingId;
      }

      TextView lunarText = ViewBindings.findChildViewById(rootView, R.id.lunarText);
      if (lunarText == null) {
        id = R.id.lunarText;
        break missingId;
      }

      TextView tvHolidayInfo = ViewBindings.findChildViewById(rootView, R.id.tv_holiday_Info);
      if (tvHolidayInfo == null) {
        id = R.id.tv_holiday_Info;
        break missingId;
      }

      // dayLayout fills both the rootView and dayLayout slots; the remaining arguments follow the
      // field order.
      return new MonthViewDayDetalBinding(dayLayout, dayBackground, dayLayout, dayText,
          flHolidayInfo, hintNum, holidayInfo, llText, lunarText, tvHolidayInfo);
    }
    // This is reached only through a break, with id set to the missing child's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
