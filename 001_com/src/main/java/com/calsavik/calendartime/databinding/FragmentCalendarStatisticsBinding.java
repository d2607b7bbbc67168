/*
 * Binds the fragment_calendar_statistics layout: a RecyclerView, a FrameLayout named emptyView, a
 * SmartRefreshLayout and an included title bar. inflate builds the tree and bind resolves each
 * child in a fixed order. On the first missing id, bind throws and names it, so it never returns a
 * partly filled binding.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;

public final class FragmentCalendarStatisticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * SmartRefreshLayout from the scwang smartrefresh library, found by id enter_refresh.
   */
  @NonNull
  public final SmartRefreshLayout enterRefresh;

  /**
   * Nested binding wrapping the included title view with id mTitleBar.
   */
  @NonNull
  public final ItemCommonTitleBinding mTitleBar;

  public FragmentCalendarStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dataList, @NonNull FrameLayout emptyView,
      @NonNull SmartRefreshLayout enterRefresh, @NonNull ItemCommonTitleBinding mTitleBar) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.emptyView = emptyView;
    this.enterRefresh = enterRefresh;
    this.mTitleBar = mTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_statistics, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarStatisticsBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the failure path can name it.
    int id;
    missingId: {
      id = R.id.dataList;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.enter_refresh;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      SmartRefreshLayout enterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (enterRefresh == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      View mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }
      // The found view is wrapped by ItemCommonTitleBinding.bind, which binds that include's
      // children.
      ItemCommonTitleBinding binding_mTitleBar = ItemCommonTitleBinding.bind(mTitleBar);

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentCalendarStatisticsBinding((FrameLayout) rootView, dataList, emptyView,
          enterRefresh, binding_mTitleBar);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
