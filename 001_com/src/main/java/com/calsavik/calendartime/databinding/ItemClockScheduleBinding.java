/*
 * Wraps an inflated item_clock_schedule view tree: a RelativeLayout root with five required
 * children held as typed fields. Both inflate overloads inflate the layout and then call bind.
 * bind looks up each child id beneath the root in a fixed order and either builds the binding or
 * throws naming the first id it could not find. itemClockLayout comes from a child lookup, so it
 * is a different view from rootView even though both are RelativeLayouts.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemClockScheduleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout itemClockLayout;

  @NonNull
  public final TextView itemClockName;

  @NonNull
  public final ImageView itemClockSelect;

  @NonNull
  public final TextView itemClockTime;

  /**
   * Assigns the fields as given; bind calls this only once every lookup has returned non-null.
   */
  public ItemClockScheduleBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull RelativeLayout itemClockLayout, @NonNull TextView itemClockName,
      @NonNull ImageView itemClockSelect, @NonNull TextView itemClockTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemClockLayout = itemClockLayout;
    this.itemClockName = itemClockName;
    this.itemClockSelect = itemClockSelect;
    this.itemClockTime = itemClockTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that match the
    // parent. The manual addView below then attaches it only on request, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_clock_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockScheduleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing. If both
      // bottom_line and item_clock_time are absent, only bottom_line is named.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_clock_layout;
      RelativeLayout itemClockLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClockLayout == null) {
        break missingId;
      }

      id = R.id.item_clock_name;
      TextView itemClockName = ViewBindings.findChildViewById(rootView, id);
      if (itemClockName == null) {
        break missingId;
      }

      id = R.id.item_clock_select;
      ImageView itemClockSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemClockSelect == null) {
        break missingId;
      }

      id = R.id.item_clock_time;
      TextView itemClockTime = ViewBindings.findChildViewById(rootView, id);
      if (itemClockTime == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A root that is not a RelativeLayout
      // therefore fails with ClassCastException only when every child was found.
      return new ItemClockScheduleBinding((RelativeLayout) rootView, bottomLine, itemClockLayout,
          itemClockName, itemClockSelect, itemClockTime);
    }
    // getResourceName turns the numeric id left over from the failed step into its
    // package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
