/*
 * Binds the item_plan_schedule layout, a CardView root holding two TextViews. bind resolves
 * tv_time and then tv_title, exposing them as time and title, and throws a NullPointerException
 * naming the first one that is absent. The inflate overloads create the view tree and always
 * finish through bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemPlanScheduleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ItemPlanScheduleBinding(@NonNull CardView rootView, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives layout parameters only. A true attachToParent triggers addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanScheduleBinding bind(@NonNull View rootView) {
    int id;
    // If tv_time is missing, the block exits before tv_title is checked, so only tv_time is
    // reported.
    missingId: {
      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws a ClassCastException.
      return new ItemPlanScheduleBinding((CardView) rootView, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
