/*
 * Binds one cell of the month layout. inflate builds R.layout.layout_item_month_day, and bind
 * finds four required TextViews under the RelativeLayout root, in this order: dayText, hintNum,
 * holidayInfo and lunarText. The first one missing stops binding with a NullPointerException
 * naming its id. Otherwise all four go into final fields together with the root, so a cell can
 * keep its binding and update its texts without searching again.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutItemMonthDayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hintNum;

  @NonNull
  public final TextView holidayInfo;

  @NonNull
  public final TextView lunarText;

  public LayoutItemMonthDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView dayText,
      @NonNull TextView hintNum, @NonNull TextView holidayInfo, @NonNull TextView lunarText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.hintNum = hintNum;
    this.holidayInfo = holidayInfo;
    this.lunarText = lunarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters, and the attach happens by hand
    // below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_item_month_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMonthDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayText;
      // Each lookup searches only the descendants of rootView, so an id that sits on the root
      // itself would count as missing.
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.hintNum;
      TextView hintNum = ViewBindings.findChildViewById(rootView, id);
      if (hintNum == null) {
        break missingId;
      }

      id = R.id.holidayInfo;
      TextView holidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (holidayInfo == null) {
        break missingId;
      }

      id = R.id.lunarText;
      TextView lunarText = ViewBindings.findChildViewById(rootView, id);
      if (lunarText == null) {
        break missingId;
      }

      return new LayoutItemMonthDayBinding((RelativeLayout) rootView, dayText, hintNum, holidayInfo,
          lunarText);
    }
    // For example, in a layout lacking holidayInfo, dayText and hintNum are found, then the block
    // breaks with id equal to R.id.holidayInfo, so the message names holidayInfo and lunarText is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
