/*
 * Binds R.layout.item_weekly_drag_time_tip, whose root is a single TextView exposed both as
 * rootView and as TimeTip.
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

public final class ItemWeeklyDragTimeTipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final TextView TimeTip;

  public ItemWeeklyDragTimeTipBinding(@NonNull TextView rootView, @NonNull TextView TimeTip) {
    this.rootView = rootView;
    this.TimeTip = TimeTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyDragTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyDragTimeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_weekly_drag_time_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyDragTimeTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as TimeTip, so both constructor arguments below are the same TextView. A
    // non-TextView root throws ClassCastException.
    TextView TimeTip = (TextView) rootView;

    return new ItemWeeklyDragTimeTipBinding(TimeTip, TimeTip);
  }
}
