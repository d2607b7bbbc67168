/*
 * Gives typed access to the nine child views of the item_memos_list layout plus its FrameLayout
 * root. Callers get an instance from inflate, which creates the views and passes them to bind, or
 * from bind on a root they already hold. bind checks every id in order before constructing
 * anything, so an instance never holds a null view. The first absent id ends the search with a
 * NullPointerException carrying that id's resource name.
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

public final class ItemMemosListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemDelete;

  @NonNull
  public final ImageView ivMemosEdit;

  @NonNull
  public final ImageView ivSelectMemo;

  @NonNull
  public final SlidingItemMenuLayout llContent;

  @NonNull
  public final LinearLayout llMemoView;

  @NonNull
  public final LinearLayout mLlSelectMemo;

  @NonNull
  public final TextView mMemoTime;

  @NonNull
  public final TextView mMemoTitle;

  @NonNull
  public final SlidingItemContainer mslMemoItem;

  public ItemMemosListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemDelete,
      @NonNull ImageView ivMemosEdit, @NonNull ImageView ivSelectMemo,
      @NonNull SlidingItemMenuLayout llContent, @NonNull LinearLayout llMemoView,
      @NonNull LinearLayout mLlSelectMemo, @NonNull TextView mMemoTime,
      @NonNull TextView mMemoTitle, @NonNull SlidingItemContainer mslMemoItem) {
    this.rootView = rootView;
    this.flItemDelete = flItemDelete;
    this.ivMemosEdit = ivMemosEdit;
    this.ivSelectMemo = ivSelectMemo;
    this.llContent = llContent;
    this.llMemoView = llMemoView;
    this.mLlSelectMemo = mLlSelectMemo;
    this.mMemoTime = mMemoTime;
    this.mMemoTitle = mMemoTitle;
    this.mslMemoItem = mslMemoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemosListBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent, so no layout params are produced for the root and it
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_memos_list, parent, false);
    if (attachToParent) {
      // parent may be null only while attachToParent is false; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemosListBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so the error path below can report which view was missing.
    int id;
    missingId: {
      id = R.id.fl_item_delete;
      FrameLayout flItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (flItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_memos_edit;
      ImageView ivMemosEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMemosEdit == null) {
        break missingId;
      }

      id = R.id.iv_select_memo;
      ImageView ivSelectMemo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMemo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The declared type here is SlidingItemMenuLayout. If the view under ll_content is of
      // another class, this assignment throws ClassCastException instead of taking the
      // missing-view path.
      SlidingItemMenuLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_memo_view;
      LinearLayout llMemoView = ViewBindings.findChildViewById(rootView, id);
      if (llMemoView == null) {
        break missingId;
      }

      id = R.id.mLlSelectMemo;
      LinearLayout mLlSelectMemo = ViewBindings.findChildViewById(rootView, id);
      if (mLlSelectMemo == null) {
        break missingId;
      }

      id = R.id.mMemoTime;
      TextView mMemoTime = ViewBindings.findChildViewById(rootView, id);
      if (mMemoTime == null) {
        break missingId;
      }

      id = R.id.mMemoTitle;
      TextView mMemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mMemoTitle == null) {
        break missingId;
      }

      id = R.id.mslMemoItem;
      SlidingItemContainer mslMemoItem = ViewBindings.findChildViewById(rootView, id);
      if (mslMemoItem == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. A root that is not a FrameLayout makes this cast
      // throw ClassCastException.
      return new ItemMemosListBinding((FrameLayout) rootView, flItemDelete, ivMemosEdit,
          ivSelectMemo, llContent, llMemoView, mLlSelectMemo, mMemoTime, mMemoTitle, mslMemoItem);
    }
    // Example: with mMemoTime absent, the block breaks with id = R.id.mMemoTime. The message names
    // that id, and mMemoTitle and mslMemoItem are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
