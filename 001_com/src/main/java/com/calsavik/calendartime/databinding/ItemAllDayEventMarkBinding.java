/*
 * Wraps the item_all_day_event_mark layout, whose whole content is a single TextView root, so
 * getRoot also returns the only text view there is. bind performs no child lookups; it only checks
 * for null and casts.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemAllDayEventMarkBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemAllDayEventMarkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDayEventMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllDayEventMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_day_event_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDayEventMarkBinding bind(@NonNull View rootView) {
    // A null root throws here instead of passing through the cast as null; a non-null root that is
    // not a TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAllDayEventMarkBinding((TextView) rootView);
  }
}
