/*
 * Wraps the item_all_day_event_line layout, which has a RelativeLayout root and no child views
 * looked up by id, so a binding is just the typed root. Inflating and binding need no id lookups
 * and can fail only on a null or wrongly typed root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemAllDayEventLineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemAllDayEventLineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDayEventLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllDayEventLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_day_event_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDayEventLineBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is caught here and reported as a
    // NullPointerException with the message rootView; without this check the cast below would let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAllDayEventLineBinding((RelativeLayout) rootView);
  }
}
