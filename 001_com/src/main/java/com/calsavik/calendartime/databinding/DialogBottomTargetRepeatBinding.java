/*
 * Binds the dialog_bottom_target_repeat layout: a FrameLayout root with a plain background View,
 * an inner LinearLayout, six TextViews and a ViewPager held in vpContent. Unlike the other bottom
 * dialog bindings here, it holds no nested binding, so bind only does flat id lookups. inflate
 * builds the view tree and hands it to bind. bind checks every reference and passes it to the
 * constructor, and after that the fields never change.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;

public final class DialogBottomTargetRepeatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvMonthRandom;

  @NonNull
  public final TextView tvMonthRegular;

  @NonNull
  public final TextView tvWeekRandom;

  @NonNull
  public final TextView tvWeekRegular;

  /**
   * androidx ViewPager, not ViewPager2; this binding only stores the reference and sets no adapter
   * on it.
   */
  @NonNull
  public final ViewPager vpContent;

  public DialogBottomTargetRepeatBinding(@NonNull FrameLayout rootView, @NonNull View itemBg,
      @NonNull LinearLayout llRoot, @NonNull TextView tvClose, @NonNull TextView tvEnter,
      @NonNull TextView tvMonthRandom, @NonNull TextView tvMonthRegular,
      @NonNull TextView tvWeekRandom, @NonNull TextView tvWeekRegular,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.llRoot = llRoot;
    this.tvClose = tvClose;
    this.tvEnter = tvEnter;
    this.tvMonthRandom = tvMonthRandom;
    this.tvMonthRegular = tvMonthRegular;
    this.tvWeekRandom = tvWeekRandom;
    this.tvWeekRegular = tvWeekRegular;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTargetRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTargetRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_target_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine ids in the order item_bg, ll_root, tv_close, tv_enter, tv_month_random,
   * tv_month_regular, tv_week_random, tv_week_regular, then vp_content; the first null result ends
   * the checks and leads to the NullPointerException below.
   */
  @NonNull
  public static DialogBottomTargetRepeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_month_random;
      TextView tvMonthRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRandom == null) {
        break missingId;
      }

      id = R.id.tv_month_regular;
      TextView tvMonthRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRegular == null) {
        break missingId;
      }

      id = R.id.tv_week_random;
      TextView tvWeekRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRandom == null) {
        break missingId;
      }

      id = R.id.tv_week_regular;
      TextView tvWeekRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRegular == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a FrameLayout; another root type would fail here
      // with a ClassCastException even though every child was found.
      return new DialogBottomTargetRepeatBinding((FrameLayout) rootView, itemBg, llRoot, tvClose,
          tvEnter, tvMonthRandom, tvMonthRegular, tvWeekRandom, tvWeekRegular, vpContent);
    }
    // Converts the int id to its resource name so the exception message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
