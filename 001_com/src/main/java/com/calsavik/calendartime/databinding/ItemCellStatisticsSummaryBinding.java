/*
 * Gives typed access to a cell layout rooted at a LinearLayout: a ViewPager, two FrameLayouts, a
 * LinearLayout and a TextView found by id, plus the root itself. inflate creates the tree and
 * delegates to bind. bind resolves each id in turn and throws a NullPointerException on the first
 * one absent, naming it by resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;

public final class ItemCellStatisticsSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDots;

  @NonNull
  public final TextView dateType;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * An alias of rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final ViewPager vpContent;

  public ItemCellStatisticsSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDots, @NonNull TextView dateType, @NonNull FrameLayout flEmpty,
      @NonNull FrameLayout rootLayout, @NonNull LinearLayout summaryContainer,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.bottomDots = bottomDots;
    this.dateType = dateType;
    this.flEmpty = flEmpty;
    this.rootLayout = rootLayout;
    this.summaryContainer = summaryContainer;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is given. Attaching happens only through
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_statistics_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsSummaryBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Ids are checked in declaration order, so when both fl_empty and vp_content are absent the
    // message names fl_empty.
    missingId: {
      id = R.id.bottom_dots;
      LinearLayout bottomDots = ViewBindings.findChildViewById(rootView, id);
      if (bottomDots == null) {
        break missingId;
      }

      id = R.id.dateType;
      TextView dateType = ViewBindings.findChildViewById(rootView, id);
      if (dateType == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The container is taken from the root directly, not looked up by id. A root that is not a
      // LinearLayout throws ClassCastException here, before vp_content is checked.
      LinearLayout summaryContainer = (LinearLayout) rootView;

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all five id lookups succeed, so every field of the new binding is
      // non-null.
      return new ItemCellStatisticsSummaryBinding((LinearLayout) rootView, bottomDots, dateType,
          flEmpty, rootLayout, summaryContainer, vpContent);
    }
    // Converts the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
