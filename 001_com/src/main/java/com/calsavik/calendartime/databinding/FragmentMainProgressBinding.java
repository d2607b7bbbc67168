/*
 * Binds the fragment_main_progress layout, whose root is a FrameLayout, to twelve required
 * children. These include a TabLayout, a SmartRefreshLayout and the app's MoveFloatButton and
 * NoHorScrollViewPager widgets. One child, topProgressLayout, is an included layout: bind finds
 * its root view and wraps it in an ItemProgressMainTopLayoutBinding, so its inner views are
 * reached through that object. Bind checks children in a fixed order and throws a
 * NullPointerException with the first missing id's resource name. Otherwise it builds the binding
 * from all the found views.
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

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;
import com.calsavik.calendartime.widget.NoHorScrollViewPager;

public final class FragmentMainProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MoveFloatButton aiEntryTarget1;

  @NonNull
  public final ImageView closeTipAdd;

  @NonNull
  public final TabLayout cutViewTab;

  @NonNull
  public final MoveFloatButton floatingTarget1;

  @NonNull
  public final NoHorScrollViewPager mViewpage;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final LinearLayout switchViewLayout;

  @NonNull
  public final LinearLayout tipAddLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView toMainAdd;

  /**
   * Holds the binding of the included layout rather than a view, and is built by
   * ItemProgressMainTopLayoutBinding.bind from the view found at id topProgressLayout.
   */
  @NonNull
  public final ItemProgressMainTopLayoutBinding topProgressLayout;

  @NonNull
  public final TextView viewT;

  /**
   * Stores the views and the nested binding without validation; bind is what ensures they exist.
   */
  public FragmentMainProgressBinding(@NonNull FrameLayout rootView,
      @NonNull MoveFloatButton aiEntryTarget1, @NonNull ImageView closeTipAdd,
      @NonNull TabLayout cutViewTab, @NonNull MoveFloatButton floatingTarget1,
      @NonNull NoHorScrollViewPager mViewpage, @NonNull SmartRefreshLayout refreshView,
      @NonNull LinearLayout switchViewLayout, @NonNull LinearLayout tipAddLayout,
      @NonNull TextView tipText, @NonNull TextView toMainAdd,
      @NonNull ItemProgressMainTopLayoutBinding topProgressLayout, @NonNull TextView viewT) {
    this.rootView = rootView;
    this.aiEntryTarget1 = aiEntryTarget1;
    this.closeTipAdd = closeTipAdd;
    this.cutViewTab = cutViewTab;
    this.floatingTarget1 = floatingTarget1;
    this.mViewpage = mViewpage;
    this.refreshView = refreshView;
    this.switchViewLayout = switchViewLayout;
    this.tipAddLayout = tipAddLayout;
    this.tipText = tipText;
    this.toMainAdd = toMainAdd;
    this.topProgressLayout = topProgressLayout;
    this.viewT = viewT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines the root's layout params, and attaching is manual. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProgressBinding bind(@NonNull View rootView) {
    // Id is updated before every lookup, so after a break it names the first child found missing.
    // For example, if tipText is absent, the ten lookups before it have succeeded and the message
    // names tipText.
    int id;
    missingId: {
      id = R.id.aiEntryTarget1;
      MoveFloatButton aiEntryTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (aiEntryTarget1 == null) {
        break missingId;
      }

      id = R.id.closeTipAdd;
      ImageView closeTipAdd = ViewBindings.findChildViewById(rootView, id);
      if (closeTipAdd == null) {
        break missingId;
      }

      id = R.id.cutViewTab;
      TabLayout cutViewTab = ViewBindings.findChildViewById(rootView, id);
      if (cutViewTab == null) {
        break missingId;
      }

      id = R.id.floatingTarget1;
      MoveFloatButton floatingTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget1 == null) {
        break missingId;
      }

      id = R.id.mViewpage;
      NoHorScrollViewPager mViewpage = ViewBindings.findChildViewById(rootView, id);
      if (mViewpage == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.switchViewLayout;
      LinearLayout switchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchViewLayout == null) {
        break missingId;
      }

      id = R.id.tipAddLayout;
      LinearLayout tipAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipAddLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.toMainAdd;
      TextView toMainAdd = ViewBindings.findChildViewById(rootView, id);
      if (toMainAdd == null) {
        break missingId;
      }

      id = R.id.topProgressLayout;
      // Looked up as a plain View because only its nested binding is kept; this view becomes the
      // root handed to the nested bind.
      View topProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (topProgressLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its root view is found and before viewT is
      // checked. Anything thrown by the nested bind therefore surfaces before a missing viewT
      // could be reported.
      ItemProgressMainTopLayoutBinding binding_topProgressLayout = ItemProgressMainTopLayoutBinding.bind(topProgressLayout);

      id = R.id.viewT;
      TextView viewT = ViewBindings.findChildViewById(rootView, id);
      if (viewT == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every child lookup has passed.
      return new FragmentMainProgressBinding((FrameLayout) rootView, aiEntryTarget1, closeTipAdd,
          cutViewTab, floatingTarget1, mViewpage, refreshView, switchViewLayout, tipAddLayout,
          tipText, toMainAdd, binding_topProgressLayout, viewT);
    }
    // Reports the missing child by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
