/*
 * Wraps one inflated statistics cell layout and exposes its root and five child views as final
 * fields, so callers reach them without repeated lookups. Callers either use inflate, which builds
 * R.layout.cell_calendar_statisti_item and then calls bind, or call bind on a view they already
 * hold. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so a returned instance always has every field set.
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

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;

public final class CellCalendarStatistiItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same view object as root: bind casts the root view once for this field instead of finding a
   * child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout scheduleStatistiContent;

  @NonNull
  public final LinearLayout scheduleStatistiLayout;

  @NonNull
  public final LinearLayout targetStatistiContent;

  @NonNull
  public final LinearLayout targetStatistiLayout;

  @NonNull
  public final RoundTextView timeTip;

  public CellCalendarStatistiItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout scheduleStatistiContent,
      @NonNull LinearLayout scheduleStatistiLayout, @NonNull LinearLayout targetStatistiContent,
      @NonNull LinearLayout targetStatistiLayout, @NonNull RoundTextView timeTip) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.scheduleStatistiContent = scheduleStatistiContent;
    this.scheduleStatistiLayout = scheduleStatistiLayout;
    this.targetStatistiContent = targetStatistiContent;
    this.targetStatistiLayout = targetStatistiLayout;
    this.timeTip = timeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellCalendarStatistiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCalendarStatistiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching stays
    // false here and is done by hand below, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_calendar_statisti_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCalendarStatistiItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // The root itself serves as rootLayout, so a root that is not a LinearLayout fails here with
      // a ClassCastException before any child lookup runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scheduleStatistiContent;
      LinearLayout scheduleStatistiContent = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStatistiContent == null) {
        break missingId;
      }

      id = R.id.scheduleStatistiLayout;
      LinearLayout scheduleStatistiLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStatistiLayout == null) {
        break missingId;
      }

      id = R.id.targetStatistiContent;
      LinearLayout targetStatistiContent = ViewBindings.findChildViewById(rootView, id);
      if (targetStatistiContent == null) {
        break missingId;
      }

      id = R.id.targetStatistiLayout;
      LinearLayout targetStatistiLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetStatistiLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      RoundTextView timeTip = ViewBindings.findChildViewById(rootView, id);
      if (timeTip == null) {
        break missingId;
      }

      return new CellCalendarStatistiItemBinding((LinearLayout) rootView, rootLayout,
          scheduleStatistiContent, scheduleStatistiLayout, targetStatistiContent,
          targetStatistiLayout, timeTip);
    }
    // getResourceName gives the full package:type/entry name, so a layout missing tv_time_tip
    // reports that name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
