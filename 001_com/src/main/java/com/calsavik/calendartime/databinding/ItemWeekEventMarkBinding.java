/*
 * Binds the root of R.layout.item_week_event_mark, which has no looked-up children; the root
 * itself is the only view held, typed as a TextView.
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

public final class ItemWeekEventMarkBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemWeekEventMarkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekEventMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekEventMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent serves only for layout params, and a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_week_event_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekEventMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so the only failures are a null argument or a root that is not a
    // TextView (ClassCastException).
    return new ItemWeekEventMarkBinding((TextView) rootView);
  }
}
