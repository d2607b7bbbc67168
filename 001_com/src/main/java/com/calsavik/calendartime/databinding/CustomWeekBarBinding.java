/*
 * Binds the custom_week_bar layout: it inflates the layout straight into a required parent and
 * wraps that parent as the root, without looking up any child views.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class CustomWeekBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public CustomWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null checks run despite @NonNull, which is not enforced at runtime; inflating into
    // parent attaches the views, so getRoot returns parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new CustomWeekBarBinding(rootView);
  }
}
