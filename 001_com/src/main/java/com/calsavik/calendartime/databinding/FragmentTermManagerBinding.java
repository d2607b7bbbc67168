/*
 * Binds the term manager screen, R.layout.fragment_term_manager. It pairs a scrollable term list
 * inside a pull-to-refresh container with create, edit-selection and delete controls and an
 * included top bar. inflate builds the tree and passes it to bind. bind finds eight views in a
 * fixed order, wraps the top bar in ItemCommonTitleBinding and stores everything in final fields.
 * The first view that cannot be found ends binding with a NullPointerException naming its
 * resource.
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

public final class FragmentTermManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLlCreate;

  /**
   * mLlCreateTerm is held as a plain View, unlike mLlCreate, which is a LinearLayout.
   */
  @NonNull
  public final View mLlCreateTerm;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final LinearLayout mSelectEditTerm;

  @NonNull
  public final TextView mTermDel;

  @NonNull
  public final RecyclerView mTermManagerList;

  /**
   * The refresh container is a SmartRefreshLayout, so pull-to-refresh handling is set on this
   * field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This child binding covers the included title layout.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentTermManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLlCreate, @NonNull View mLlCreateTerm,
      @NonNull NestedScrollView mScrollView, @NonNull LinearLayout mSelectEditTerm,
      @NonNull TextView mTermDel, @NonNull RecyclerView mTermManagerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.mLlCreate = mLlCreate;
    this.mLlCreateTerm = mLlCreateTerm;
    this.mScrollView = mScrollView;
    this.mSelectEditTerm = mSelectEditTerm;
    this.mTermDel = mTermDel;
    this.mTermManagerList = mTermManagerList;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent provide layout params only. The explicit addView
    // attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_term_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from mLlCreate through top_bar, and id always holds the id being checked. If,
      // say, mScrollView is absent, the break leaves its id and the five later views are skipped.
      id = R.id.mLlCreate;
      LinearLayout mLlCreate = ViewBindings.findChildViewById(rootView, id);
      if (mLlCreate == null) {
        break missingId;
      }

      id = R.id.mLlCreateTerm;
      View mLlCreateTerm = ViewBindings.findChildViewById(rootView, id);
      if (mLlCreateTerm == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mSelectEditTerm;
      LinearLayout mSelectEditTerm = ViewBindings.findChildViewById(rootView, id);
      if (mSelectEditTerm == null) {
        break missingId;
      }

      id = R.id.mTermDel;
      TextView mTermDel = ViewBindings.findChildViewById(rootView, id);
      if (mTermDel == null) {
        break missingId;
      }

      // The field mTermManagerList is filled from R.id.mTermManagerView, so renaming either the
      // field or the layout id must keep this pairing.
      id = R.id.mTermManagerView;
      RecyclerView mTermManagerList = ViewBindings.findChildViewById(rootView, id);
      if (mTermManagerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The view found under top_bar must be the included title layout, because it is handed to
      // ItemCommonTitleBinding.bind.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentTermManagerBinding((LinearLayout) rootView, mLlCreate, mLlCreateTerm,
          mScrollView, mSelectEditTerm, mTermDel, mTermManagerList, refreshLayout, binding_topBar);
    }
    // This converts the id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
