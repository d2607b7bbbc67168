/*
 * Binds fragment_plan_list_detail, a ConstraintLayout root holding a Button, a WebView and a title
 * include. inflate builds the tree and passes the root to bind. bind finds btnBottom,
 * plan_web_view and titleBar in that order, wraps the include in an ItemCommonTransTitleBinding
 * and builds the instance. A missing id instead raises an error naming the first absent one.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPlanListDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by id btnBottom and typed Button here; fragment_plan_schedule_list uses the same id name
   * for a LinearLayout, so each binding keeps its own layout's type.
   */
  @NonNull
  public final Button bottomButton;

  @NonNull
  public final WebView planWebView;

  @NonNull
  public final ItemCommonTransTitleBinding titleBar;

  public FragmentPlanListDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button bottomButton, @NonNull WebView planWebView,
      @NonNull ItemCommonTransTitleBinding titleBar) {
    this.rootLayout = rootLayout;
    this.bottomButton = bottomButton;
    this.planWebView = planWebView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPlanListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout root rather than the parent;
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanListDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnBottom;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.plan_web_view;
      WebView planWebView = ViewBindings.findChildViewById(rootView, id);
      if (planWebView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include found by titleBar becomes its own binding, so the field exposes the include's
      // typed views.
      ItemCommonTransTitleBinding binding_titleBar = ItemCommonTransTitleBinding.bind(titleBar);

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new FragmentPlanListDetailBinding((ConstraintLayout) rootView, bottomButton,
          planWebView, binding_titleBar);
    }
    // Names the failed lookup by its full resource name, so a missing WebView shows an id ending
    // in plan_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
