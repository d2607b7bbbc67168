/*
 * Binds the item_period_time_select layout, a FrameLayout root holding a LinearLayout and two
 * TextViews. bind resolves ll_period, tv_content and tv_period_day in that order and exposes them
 * as periodLayout, content and periodDay. The inflate overloads create the view tree and always
 * finish through bind, so both overloads share one lookup and one failure path.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemPeriodTimeSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout periodLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView periodDay;

  public ItemPeriodTimeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout periodLayout, @NonNull TextView content, @NonNull TextView periodDay) {
    this.rootView = rootView;
    this.periodLayout = periodLayout;
    this.content = content;
    this.periodDay = periodDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching is left to the addView call
    // below, so a true flag with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.item_period_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup's ID. For example, if
    // ll_period is found but tv_content is not, the exception names tv_content and tv_period_day
    // is never looked up.
    missingId: {
      id = R.id.ll_period;
      LinearLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_period_day;
      TextView periodDay = ViewBindings.findChildViewById(rootView, id);
      if (periodDay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type throws a ClassCastException even
      // when all three children exist.
      return new ItemPeriodTimeSelectBinding((FrameLayout) rootView, periodLayout, content,
          periodDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
