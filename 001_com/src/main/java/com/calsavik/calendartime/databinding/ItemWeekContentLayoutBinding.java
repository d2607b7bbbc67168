/*
 * Wraps an inflated R.layout.item_week_content_layout tree in an object whose final fields hold
 * its typed child views, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which looks up each required child by id and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemWeekContentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout dayView;

  @NonNull
  public final TextView holidayInfo;

  @NonNull
  public final LinearLayout itemWeekDayLl;

  @NonNull
  public final TextView tvItemWeekDay;

  @NonNull
  public final TextView tvItemWeekTitle;

  @NonNull
  public final View viewItemWeekSign;

  public ItemWeekContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dayView,
      @NonNull TextView holidayInfo, @NonNull LinearLayout itemWeekDayLl,
      @NonNull TextView tvItemWeekDay, @NonNull TextView tvItemWeekTitle,
      @NonNull View viewItemWeekSign) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.holidayInfo = holidayInfo;
    this.itemWeekDayLl = itemWeekDayLl;
    this.tvItemWeekDay = tvItemWeekDay;
    this.tvItemWeekTitle = tvItemWeekTitle;
    this.viewItemWeekSign = viewItemWeekSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without adding it. The add happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. Lookups run in field
    // order, so if both dayView and holidayInfo are absent, only dayView is reported.
    missingId: {
      id = R.id.dayView;
      FrameLayout dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.holidayInfo;
      TextView holidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (holidayInfo == null) {
        break missingId;
      }

      // itemWeekDayLl is the root itself rather than a looked-up child, so when built by bind it
      // and rootView refer to the same LinearLayout. A root of another type fails here with
      // ClassCastException.
      LinearLayout itemWeekDayLl = (LinearLayout) rootView;

      id = R.id.tv_item_week_day;
      TextView tvItemWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWeekDay == null) {
        break missingId;
      }

      id = R.id.tv_item_week_title;
      TextView tvItemWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWeekTitle == null) {
        break missingId;
      }

      id = R.id.view_item_week_sign;
      View viewItemWeekSign = ViewBindings.findChildViewById(rootView, id);
      if (viewItemWeekSign == null) {
        break missingId;
      }

      return new ItemWeekContentLayoutBinding((LinearLayout) rootView, dayView, holidayInfo,
          itemWeekDayLl, tvItemWeekDay, tvItemWeekTitle, viewItemWeekSign);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in
    // id/dayView, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
