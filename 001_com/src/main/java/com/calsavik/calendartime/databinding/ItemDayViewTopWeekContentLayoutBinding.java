/*
 * Wraps one inflated day cell of a week strip and holds typed references to its root LinearLayout
 * and three TextViews, so callers avoid repeated ID lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves each child by ID in a fixed order and throws on
 * the first one absent. The constructor only stores what bind found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * A view binding for item_day_view_top_week_content_layout.xml
 */
public final class ItemDayViewTopWeekContentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Same object as rootLayout, because bind passes the one root view into both slots.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView weekDay;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView weekLunar;

  public ItemDayViewTopWeekContentLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout rootAlias, @NonNull TextView weekDay, @NonNull TextView weekTitle,
      @NonNull TextView weekLunar) {
    this.rootLayout = rootLayout;
    this.rootAlias = rootAlias;
    this.weekDay = weekDay;
    this.weekTitle = weekTitle;
    this.weekLunar = weekLunar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDayViewTopWeekContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this block leaves id
    // naming the first absent view; a layout without tv_item_week_title fails with that resource's
    // name.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-ID error.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tv_item_week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      id = R.id.tv_item_week_title;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.view_item_week_lunar;
      TextView weekLunar = ViewBindings.findChildViewById(rootView, id);
      if (weekLunar == null) {
        break missingId;
      }

      return new ItemDayViewTopWeekContentLayoutBinding((LinearLayout) rootView, rootAlias,
          weekDay, weekTitle, weekLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDayViewTopWeekContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayViewTopWeekContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params, while
    // the view is added only by the explicit addView below; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_day_view_top_week_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
