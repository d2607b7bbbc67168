/*
 * Wraps the widget_line_row layout and exposes only its root LinearLayout, held in both rootView
 * and mLlContent. Either inflate overload inflates the layout and hands the root to bind, which
 * checks it and casts it without any ID lookup.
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

public final class WidgetLineRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLlContent;

  public WidgetLineRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLlContent) {
    this.rootView = rootView;
    this.mLlContent = mLlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false makes inflate return the layout root itself; when attachToParent is
    // true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.widget_line_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLineRowBinding bind(@NonNull View rootView) {
    // A null root stops here with the message rootView; a root of any other type than LinearLayout
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout mLlContent = (LinearLayout) rootView;

    return new WidgetLineRowBinding((LinearLayout) rootView, mLlContent);
  }
}
