/*
 * Binds the notification detail layout. Its RelativeLayout root holds a scroll container, battery
 * and doze option rows that each have a SwitchButton, a detail image, a ViewPager with its
 * indicator row, a title bar, and a settings TextView inside a FrameLayout. inflate creates the
 * tree, and bind resolves the twelve children one by one in a fixed order, wrapping the title bar
 * in an ItemCommonTitleBinding. The first missing id stops the search and is reported by name in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class LayoutFragmentNotificationDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView ScrollViewLayout;

  @NonNull
  public final LinearLayout batteryOptLayout;

  @NonNull
  public final SwitchButton batterySwitch;

  @NonNull
  public final LinearLayout dozeOptLayout;

  @NonNull
  public final SwitchButton dozeOptSwitch;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final LinearLayout indicatiorLyout;

  @NonNull
  public final ViewPager mPager;

  /**
   * Holds the wrapper built around the included title bar, not the bar view itself.
   */
  @NonNull
  public final ItemCommonTitleBinding titleBar;

  @NonNull
  public final TextView toSet;

  @NonNull
  public final FrameLayout toSetLayout;

  @NonNull
  public final LinearLayout viewpagerLayout;

  /**
   * bind passes the values by position, and several share a type: four LinearLayouts and two
   * SwitchButtons. Swapping two of the same type would still compile but would wire the wrong
   * views.
   */
  public LayoutFragmentNotificationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView ScrollViewLayout, @NonNull LinearLayout batteryOptLayout,
      @NonNull SwitchButton batterySwitch, @NonNull LinearLayout dozeOptLayout,
      @NonNull SwitchButton dozeOptSwitch, @NonNull ImageView imgDetail,
      @NonNull LinearLayout indicatiorLyout, @NonNull ViewPager mPager,
      @NonNull ItemCommonTitleBinding titleBar, @NonNull TextView toSet,
      @NonNull FrameLayout toSetLayout, @NonNull LinearLayout viewpagerLayout) {
    this.rootView = rootView;
    this.ScrollViewLayout = ScrollViewLayout;
    this.batteryOptLayout = batteryOptLayout;
    this.batterySwitch = batterySwitch;
    this.dozeOptLayout = dozeOptLayout;
    this.dozeOptSwitch = dozeOptSwitch;
    this.imgDetail = imgDetail;
    this.indicatiorLyout = indicatiorLyout;
    this.mPager = mPager;
    this.titleBar = titleBar;
    this.toSet = toSet;
    this.toSetLayout = toSetLayout;
    this.viewpagerLayout = viewpagerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null. Attaching happens after inflation, so
    // layout params still come from the parent when one is given.
    View root = inflater.inflate(R.layout.layout_fragment_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the label's exit path always knows which id failed.
    int id;
    missingId: {
      id = R.id.ScrollViewLayout;
      NestedScrollView ScrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ScrollViewLayout == null) {
        break missingId;
      }

      id = R.id.batteryOptLayout;
      LinearLayout batteryOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptLayout == null) {
        break missingId;
      }

      id = R.id.batterySwitch;
      // If the id resolves to a view of another class, the cast in the generic lookup fails here
      // with a ClassCastException rather than returning null.
      SwitchButton batterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (batterySwitch == null) {
        break missingId;
      }

      id = R.id.dozeOptLayout;
      LinearLayout dozeOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (dozeOptLayout == null) {
        break missingId;
      }

      id = R.id.dozeOptSwitch;
      SwitchButton dozeOptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dozeOptSwitch == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.indicatiorLyout;
      LinearLayout indicatiorLyout = ViewBindings.findChildViewById(rootView, id);
      if (indicatiorLyout == null) {
        break missingId;
      }

      id = R.id.mPager;
      ViewPager mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Fetched as a plain View because the included layout is wrapped by its own binding on the
      // next line.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_titleBar = ItemCommonTitleBinding.bind(titleBar);

      id = R.id.toSet;
      TextView toSet = ViewBindings.findChildViewById(rootView, id);
      if (toSet == null) {
        break missingId;
      }

      id = R.id.toSetLayout;
      FrameLayout toSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (toSetLayout == null) {
        break missingId;
      }

      id = R.id.viewpagerLayout;
      LinearLayout viewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLayout == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root is cast to RelativeLayout, which throws a
      // ClassCastException if the layout's top element is of another type.
      return new LayoutFragmentNotificationDetailBinding((RelativeLayout) rootView,
          ScrollViewLayout, batteryOptLayout, batterySwitch, dozeOptLayout, dozeOptSwitch,
          imgDetail, indicatiorLyout, mPager, binding_titleBar, toSet, toSetLayout,
          viewpagerLayout);
    }
    // Example: a layout lacking toSet passes the first nine checks, breaks at toSet, and the
    // message names toSet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
