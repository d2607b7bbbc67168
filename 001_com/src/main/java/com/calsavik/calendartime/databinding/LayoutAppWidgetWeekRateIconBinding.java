/*
 * Binds the layout_app_widget_week_rate_icon layout, whose LinearLayout root holds a single
 * required CompletedView. inflate creates the view tree, optionally adds it to a parent, and calls
 * bind. bind looks up complateView among the root's children and either returns a binding or
 * throws a NullPointerException naming the missing resource.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CompletedView;

public final class LayoutAppWidgetWeekRateIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompletedView complateView;

  public LayoutAppWidgetWeekRateIconBinding(@NonNull LinearLayout rootView,
      @NonNull CompletedView complateView) {
    this.rootView = rootView;
    this.complateView = complateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppWidgetWeekRateIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetWeekRateIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does it afterwards, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.layout_app_widget_week_rate_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppWidgetWeekRateIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the error path can only ever report complateView.
      id = R.id.complateView;
      CompletedView complateView = ViewBindings.findChildViewById(rootView, id);
      if (complateView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException for any other root
      // type.
      return new LayoutAppWidgetWeekRateIconBinding((LinearLayout) rootView, complateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
