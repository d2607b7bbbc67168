/*
 * Holds typed references to the views of the cell_item_pomodoro_log layout: a LinearLayout root
 * and nine views found beneath it, including four text views, a delete frame, a RoundView and a
 * nested SlidingItemMenuLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both inflate paths end in bind, which looks up
 * every required child and throws as soon as one is absent. Callers therefore never receive a
 * binding with a null field.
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

import com.kproduce.roundcorners.RoundView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class CellItemPomodoroLogBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind obtains it by casting the view it was given, so it is
   * the cell's outermost view and not one of the looked-up children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout itemDelete;

  @NonNull
  public final RoundView itemLogCircleView;

  @NonNull
  public final SlidingItemMenuLayout slidingMenu;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTomatoCount;

  /**
   * Only stores references and checks nothing itself; bind is the path that first confirms each
   * argument was actually found.
   */
  public CellItemPomodoroLogBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull FrameLayout itemDelete, @NonNull RoundView itemLogCircleView,
      @NonNull SlidingItemMenuLayout slidingMenu, @NonNull View topView, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTomatoCount) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.itemDelete = itemDelete;
    this.itemLogCircleView = itemLogCircleView;
    this.slidingMenu = slidingMenu;
    this.topView = topView;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTomatoCount = tvTomatoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemPomodoroLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemPomodoroLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent is still passed so the root receives
    // layout params from it, and attaching happens separately below, so bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.cell_item_pomodoro_log, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemPomodoroLogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view in this fixed order. If both tv_date and tv_title were absent, tv_date is reported.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.item_delete;
      FrameLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_log_circle_view;
      RoundView itemLogCircleView = ViewBindings.findChildViewById(rootView, id);
      if (itemLogCircleView == null) {
        break missingId;
      }

      id = R.id.slidingMenu;
      SlidingItemMenuLayout slidingMenu = ViewBindings.findChildViewById(rootView, id);
      if (slidingMenu == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tomato_count;
      TextView tvTomatoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a LinearLayout, the root type
      // this binding declares.
      return new CellItemPomodoroLogBinding((LinearLayout) rootView, bottomView, itemDelete,
          itemLogCircleView, slidingMenu, topView, tvDate, tvTime, tvTitle, tvTomatoCount);
    }
    // Converts the numeric id back to its resource name so the exception message names the missing
    // view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
