/*
 * Binds the item_recycle_bin_list layout: a FrameLayout root and nine descendants, among them the
 * SlidingItemMenuLayout and SlidingItemContainer widgets, two FrameLayouts, two LinearLayouts, an
 * ImageView and two TextViews. Several field names drop the prefix of their ids, so the id each
 * field comes from is noted beside it. inflate builds the tree and bind resolves all nine ids in
 * declaration order, throwing with the resource name of the first one it cannot find. Every field
 * is final and set once construction succeeds.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemContainer;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemRecycleBinListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectRecycle;

  /**
   * Bound from R.id.ll_recycle_content.
   */
  @NonNull
  public final SlidingItemMenuLayout recycleContent;

  /**
   * Bound from R.id.ll_recycle_view.
   */
  @NonNull
  public final LinearLayout recycleView;

  /**
   * Bound from R.id.mItemDelete.
   */
  @NonNull
  public final FrameLayout itemDelete;

  /**
   * Bound from R.id.mItemRecover.
   */
  @NonNull
  public final FrameLayout itemRecover;

  /**
   * Bound from R.id.mLlSelectRecycle.
   */
  @NonNull
  public final LinearLayout selectRecycle;

  /**
   * Bound from R.id.mRecycleDelTime.
   */
  @NonNull
  public final TextView recycleDelTime;

  /**
   * Bound from R.id.mRecycleTitle.
   */
  @NonNull
  public final TextView recycleTitle;

  /**
   * Bound from R.id.mslItem.
   */
  @NonNull
  public final SlidingItemContainer slidingItem;

  public ItemRecycleBinListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelectRecycle, @NonNull SlidingItemMenuLayout recycleContent,
      @NonNull LinearLayout recycleView, @NonNull FrameLayout itemDelete,
      @NonNull FrameLayout itemRecover, @NonNull LinearLayout selectRecycle,
      @NonNull TextView recycleDelTime, @NonNull TextView recycleTitle,
      @NonNull SlidingItemContainer slidingItem) {
    this.rootView = rootView;
    this.ivSelectRecycle = ivSelectRecycle;
    this.recycleContent = recycleContent;
    this.recycleView = recycleView;
    this.itemDelete = itemDelete;
    this.itemRecover = itemRecover;
    this.selectRecycle = selectRecycle;
    this.recycleDelTime = recycleDelTime;
    this.recycleTitle = recycleTitle;
    this.slidingItem = slidingItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout root itself, which the cast in
    // bind expects; a parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_recycle_bin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBinListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_select_recycle;
      ImageView ivSelectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRecycle == null) {
        break missingId;
      }

      id = R.id.ll_recycle_content;
      // The generic findChildViewById takes its type from this assignment, so a view of another
      // class under this id fails with ClassCastException rather than a null.
      SlidingItemMenuLayout recycleContent = ViewBindings.findChildViewById(rootView, id);
      if (recycleContent == null) {
        break missingId;
      }

      id = R.id.ll_recycle_view;
      LinearLayout recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.mItemDelete;
      FrameLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.mItemRecover;
      FrameLayout itemRecover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecover == null) {
        break missingId;
      }

      id = R.id.mLlSelectRecycle;
      LinearLayout selectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycle == null) {
        break missingId;
      }

      id = R.id.mRecycleDelTime;
      TextView recycleDelTime = ViewBindings.findChildViewById(rootView, id);
      if (recycleDelTime == null) {
        break missingId;
      }

      id = R.id.mRecycleTitle;
      TextView recycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (recycleTitle == null) {
        break missingId;
      }

      id = R.id.mslItem;
      SlidingItemContainer slidingItem = ViewBindings.findChildViewById(rootView, id);
      if (slidingItem == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view.
      return new ItemRecycleBinListBinding((FrameLayout) rootView, ivSelectRecycle, recycleContent,
          recycleView, itemDelete, itemRecover, selectRecycle, recycleDelTime, recycleTitle,
          slidingItem);
    }
    // id still holds the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
