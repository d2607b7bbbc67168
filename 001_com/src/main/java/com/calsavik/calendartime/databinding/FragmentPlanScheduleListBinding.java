/*
 * Binds fragment_plan_schedule_list, a ConstraintLayout root holding a LinearLayout, a
 * RecyclerView and a title include. inflate creates the tree and delegates to bind. bind finds
 * btnBottom, plan_recycler_view and titleBar in that order and wraps the include in an
 * ItemCommonTransTitleBinding. It builds the instance once all three are found, or throws naming
 * the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPlanScheduleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by id btnBottom but typed LinearLayout, so a Button with that id in this layout would
   * not match the declared type.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final ItemCommonTransTitleBinding titleBar;

  public FragmentPlanScheduleListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView planRecyclerView,
      @NonNull ItemCommonTransTitleBinding titleBar) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.planRecyclerView = planRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPlanScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root that bind expects; the parent only
    // supplies layout params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.fragment_plan_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanScheduleListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block and is reported by its resource name.
    int id;
    // If both btnBottom and titleBar were missing, only btnBottom would be reported, because the
    // first break ends the block.
    missingId: {
      id = R.id.btnBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.plan_recycler_view;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_titleBar = ItemCommonTransTitleBinding.bind(titleBar);

      // The root must be a ConstraintLayout; any other type fails here with a ClassCastException.
      return new FragmentPlanScheduleListBinding((ConstraintLayout) rootView, bottomLayout,
          planRecyclerView, binding_titleBar);
    }
    // id holds the lookup that failed, and its full resource name in package:type/entry form goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
