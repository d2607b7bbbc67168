/*
 * Wraps the item_calendar_view_curtime_label layout, a LinearLayout root with no child views
 * looked up by id, so the binding carries only the typed root. Both inflate methods create the
 * layout and pass it to bind, which checks the root for null and casts it.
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

public final class ItemCalendarViewCurtimeLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemCalendarViewCurtimeLabelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarViewCurtimeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarViewCurtimeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_view_curtime_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarViewCurtimeLabelBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose root is null;
    // here it throws with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCalendarViewCurtimeLabelBinding((LinearLayout) rootView);
  }
}
