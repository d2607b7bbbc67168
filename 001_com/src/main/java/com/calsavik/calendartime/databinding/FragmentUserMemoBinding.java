/*
 * Holds typed references to the views of the fragment_user_memo layout, so callers can reach them
 * without their own findViewById calls. A caller gets an instance in one of two ways: inflate
 * builds the layout and then delegates to bind, or bind is called directly on a root that is
 * already inflated. bind resolves six children and wraps the top_bar view in an
 * ItemCommonTransTitleBinding. If any child is absent it throws instead of returning a partly
 * filled binding, and the constructor only stores what it is given.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentUserMemoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the id floatingTarget10, so the field name and the layout id differ; search for
   * that id when renaming.
   */
  @NonNull
  public final MoveFloatButton floatingTargetButton;

  @NonNull
  public final TextView mBatchDelMemo;

  @NonNull
  public final LinearLayout mSelectEditMemo;

  @NonNull
  public final RecyclerView memoRecycler;

  @NonNull
  public final SmartRefreshLayout refreshMemoLayout;

  /**
   * Holds the binding built from the top_bar view rather than the view itself.
   */
  @NonNull
  public final ItemCommonTransTitleBinding topBar;

  public FragmentUserMemoBinding(@NonNull LinearLayout rootView,
      @NonNull MoveFloatButton floatingTargetButton, @NonNull TextView mBatchDelMemo,
      @NonNull LinearLayout mSelectEditMemo, @NonNull RecyclerView memoRecycler,
      @NonNull SmartRefreshLayout refreshMemoLayout,
      @NonNull ItemCommonTransTitleBinding topBar) {
    this.rootView = rootView;
    this.floatingTargetButton = floatingTargetButton;
    this.mBatchDelMemo = mBatchDelMemo;
    this.mSelectEditMemo = mSelectEditMemo;
    this.memoRecycler = memoRecycler;
    this.refreshMemoLayout = refreshMemoLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root are not applied; use
   * the three-argument form when the view will sit inside a ViewGroup.
   */
  @NonNull
  public static FragmentUserMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_user_memo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of fragment_user_memo; a root of another type fails the cast in
   * the return statement with ClassCastException.
   */
  @NonNull
  public static FragmentUserMemoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // When a lookup fails, its break jumps past the return while id still holds the id that
    // failed. For example, if only memo_recycler is absent, the first three lookups pass, id is
    // R.id.memo_recycler at the break, and the message ends with that id's resource name.
    missingId: {
      id = R.id.floatingTarget10;
      MoveFloatButton floatingTargetButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingTargetButton == null) {
        break missingId;
      }

      id = R.id.mBatchDelMemo;
      TextView mBatchDelMemo = ViewBindings.findChildViewById(rootView, id);
      if (mBatchDelMemo == null) {
        break missingId;
      }

      id = R.id.mSelectEditMemo;
      LinearLayout mSelectEditMemo = ViewBindings.findChildViewById(rootView, id);
      if (mSelectEditMemo == null) {
        break missingId;
      }

      id = R.id.memo_recycler;
      RecyclerView memoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (memoRecycler == null) {
        break missingId;
      }

      id = R.id.refreshMemoLayout;
      SmartRefreshLayout refreshMemoLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshMemoLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The found view is handed to ItemCommonTransTitleBinding.bind, so callers reach its
      // children through topBar's fields.
      ItemCommonTransTitleBinding binding_topBar = ItemCommonTransTitleBinding.bind(topBar);

      return new FragmentUserMemoBinding((LinearLayout) rootView, floatingTargetButton,
          mBatchDelMemo, mSelectEditMemo, memoRecycler, refreshMemoLayout, binding_topBar);
    }
    // Reached only through a break; getResourceName turns the int id into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
