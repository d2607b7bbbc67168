/*
 * Binds the item_day_push_week_time layout, a FrameLayout root holding a CardView and a TextView,
 * and exposes both as final fields. Both inflate forms hand the new view to bind. bind checks
 * dayBg before dayTxt and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never has a null field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemDayPushWeekTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a CardView, so callers can use CardView methods such as setting the card's background
   * color without casting.
   */
  @NonNull
  public final CardView dayBg;

  @NonNull
  public final TextView dayTxt;

  public ItemDayPushWeekTimeBinding(@NonNull FrameLayout rootView, @NonNull CardView dayBg,
      @NonNull TextView dayTxt) {
    this.rootView = rootView;
    this.dayBg = dayBg;
    this.dayTxt = dayTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayPushWeekTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayPushWeekTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_day_push_week_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayPushWeekTimeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dayBg;
      CardView dayBg = ViewBindings.findChildViewById(rootView, id);
      if (dayBg == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ItemDayPushWeekTimeBinding((FrameLayout) rootView, dayBg, dayTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
