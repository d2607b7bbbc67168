/*
 * Wraps the widget_monthview_item_event_row layout, exposing its root LinearLayout as both
 * rootView and mLlContent. Callers inflate through either overload, which ends in bind, or call
 * bind with an existing root; bind needs no child lookups.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class WidgetMonthviewItemEventRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLlContent;

  public WidgetMonthviewItemEventRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLlContent) {
    this.rootView = rootView;
    this.mLlContent = mLlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthviewItemEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthviewItemEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the root itself comes back; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_monthview_item_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthviewItemEventRowBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView, and a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout mLlContent = (LinearLayout) rootView;

    return new WidgetMonthviewItemEventRowBinding((LinearLayout) rootView, mLlContent);
  }
}
