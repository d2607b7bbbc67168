/*
 * Binds the fragment_recycle_bin layout: a LinearLayout root, eight directly found views, and a
 * nested ItemCommonTitleBinding for the included top bar. inflate creates the views and passes the
 * root to bind. bind searches for each id in order, turns the top bar view into its own binding,
 * and only then constructs this class. The first id not found stops binding with a
 * NullPointerException that names it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;

public final class FragmentRecycleBinBinding implements ViewBinding {
  /**
   * The LinearLayout root; bind casts the view it receives, so the layout must start with a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBatchDel;

  @NonNull
  public final LinearLayout mLlRecycleBinNum;

  @NonNull
  public final TextView mRecoverSchedule;

  /**
   * List view found under R.id.mRecycleBinView; this class only holds it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView mRecycleBinView;

  @NonNull
  public final TextView mRecycleNum;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final LinearLayout mSelectEditGcBin;

  /**
   * Refresh container from the imported smartrefresh library, found under id refreshGcBinLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshGcBinLayout;

  /**
   * A binding rather than a view: it wraps the view with id top_bar, whose own children are
   * resolved by ItemCommonTitleBinding.bind.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  /**
   * Takes an already built top bar binding, so code calling this constructor directly must bind
   * the title view itself.
   */
  public FragmentRecycleBinBinding(@NonNull LinearLayout rootView, @NonNull TextView mBatchDel,
      @NonNull LinearLayout mLlRecycleBinNum, @NonNull TextView mRecoverSchedule,
      @NonNull RecyclerView mRecycleBinView, @NonNull TextView mRecycleNum,
      @NonNull NestedScrollView mScrollView, @NonNull LinearLayout mSelectEditGcBin,
      @NonNull SmartRefreshLayout refreshGcBinLayout, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.mBatchDel = mBatchDel;
    this.mLlRecycleBinNum = mLlRecycleBinNum;
    this.mRecoverSchedule = mRecoverSchedule;
    this.mRecycleBinView = mRecycleBinView;
    this.mRecycleNum = mRecycleNum;
    this.mScrollView = mScrollView;
    this.mSelectEditGcBin = mSelectEditGcBin;
    this.refreshGcBinLayout = refreshGcBinLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot is false, and attaching, if asked,
    // is done with addView on the next lines.
    View root = inflater.inflate(R.layout.fragment_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleBinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mBatchDel;
      TextView mBatchDel = ViewBindings.findChildViewById(rootView, id);
      if (mBatchDel == null) {
        break missingId;
      }

      id = R.id.mLlRecycleBinNum;
      LinearLayout mLlRecycleBinNum = ViewBindings.findChildViewById(rootView, id);
      if (mLlRecycleBinNum == null) {
        break missingId;
      }

      id = R.id.mRecoverSchedule;
      TextView mRecoverSchedule = ViewBindings.findChildViewById(rootView, id);
      if (mRecoverSchedule == null) {
        break missingId;
      }

      id = R.id.mRecycleBinView;
      RecyclerView mRecycleBinView = ViewBindings.findChildViewById(rootView, id);
      if (mRecycleBinView == null) {
        break missingId;
      }

      id = R.id.mRecycleNum;
      TextView mRecycleNum = ViewBindings.findChildViewById(rootView, id);
      if (mRecycleNum == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mSelectEditGcBin;
      LinearLayout mSelectEditGcBin = ViewBindings.findChildViewById(rootView, id);
      if (mSelectEditGcBin == null) {
        break missingId;
      }

      id = R.id.refreshGcBinLayout;
      SmartRefreshLayout refreshGcBinLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshGcBinLayout == null) {
        break missingId;
      }

      // The resource id is top_bar, with an underscore, unlike the topBar field.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Binding the included view is delegated; anything thrown inside that call propagates as is
      // and does not pass through this method's missing-id message.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // Reached only after all nine ids, including top_bar, were found.
      return new FragmentRecycleBinBinding((LinearLayout) rootView, mBatchDel, mLlRecycleBinNum,
          mRecoverSchedule, mRecycleBinView, mRecycleNum, mScrollView, mSelectEditGcBin,
          refreshGcBinLayout, binding_topBar);
    }
    // id holds the id that failed: if mRecycleNum is missing, id was set to R.id.mRecycleNum just
    // before its lookup, so the message names mRecycleNum and not an earlier view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
