/*
 * Binds the fragment_tab_set layout to typed view references. Either inflate method inflates the
 * layout and hands the root to bind, which finds each required child by id and wraps the included
 * top bar in its own binding. The root LinearLayout is stored twice, as rootView and as
 * contentLayout. If a required child is missing, bind throws a NullPointerException that names the
 * first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTabSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView tabDataList;

  @NonNull
  public final RecyclerView tabNotUseDataList;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentTabSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView tabDataList, @NonNull RecyclerView tabNotUseDataList,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabDataList = tabDataList;
    this.tabNotUseDataList = tabNotUseDataList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the new root comes back and can
    // be bound; it is then attached by hand. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id holding the
    // first missing view's id, which the message below uses.
    missingId: {
      // This cast throws ClassCastException if the layout root is not a LinearLayout;
      // contentLayout and rootView end up as the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tabData;
      RecyclerView tabDataList = ViewBindings.findChildViewById(rootView, id);
      if (tabDataList == null) {
        break missingId;
      }

      id = R.id.tabNotUseData;
      RecyclerView tabNotUseDataList = ViewBindings.findChildViewById(rootView, id);
      if (tabNotUseDataList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included title layout gets its own binding, which checks its own required children and
      // may fail on its own.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentTabSetBinding((LinearLayout) rootView, contentLayout, tabDataList,
          tabNotUseDataList, binding_topBar);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
