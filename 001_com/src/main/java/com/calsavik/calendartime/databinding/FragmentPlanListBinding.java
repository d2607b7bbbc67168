/*
 * Binds fragment_plan_list, a ConstraintLayout root holding a title include, a RecyclerView and a
 * Material TabLayout. inflate creates the tree and passes it to bind. bind resolves the three ids
 * in order, wraps the include in an ItemCommonTransTitleBinding and builds the instance. If any id
 * is missing, it throws instead, naming the first one it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;

public final class FragmentPlanListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Built from the include with id mTitleLayout, not from an id named titleBar.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleBar;

  @NonNull
  public final RecyclerView planRecyclerView;

  /**
   * Found by tab_layout and typed as the Material components TabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  public FragmentPlanListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ItemCommonTransTitleBinding titleBar, @NonNull RecyclerView planRecyclerView,
      @NonNull TabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.planRecyclerView = planRecyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned view is the layout root that bind casts; the parent
    // only supplies layout params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.fragment_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mTitleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, so titleBar exposes that include's typed
      // views.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.plan_recycler_view;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // all three ids are found.
      return new FragmentPlanListBinding((ConstraintLayout) rootView, binding_titleLayout,
          planRecyclerView, tabLayout);
    }
    // Reports the failed lookup by its full resource name, for example one ending in id/tab_layout
    // if only the tab layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
