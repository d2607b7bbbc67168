/*
 * Binds the fragment_main_note_schedule layout, a FrameLayout root with four ImageViews, three
 * TextViews and a ViewPager2. inflate creates the tree, attaches it if asked, and passes the root
 * to bind. bind looks up each child by ID and returns a binding once all eight are found.
 * lyContainer is not looked up: it is the cast root, so rootView and lyContainer refer to one
 * object. A missing ID ends bind with a NullPointerException naming it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class FragmentMainNoteScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  /**
   * This field always holds the same object as rootView, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final FrameLayout lyContainer;

  @NonNull
  public final TextView tvNoteCalculation;

  @NonNull
  public final TextView tvNoteHistory;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView zjWifi;

  public FragmentMainNoteScheduleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivFourth, @NonNull ImageView ivSecond, @NonNull ImageView ivThird,
      @NonNull FrameLayout lyContainer, @NonNull TextView tvNoteCalculation,
      @NonNull TextView tvNoteHistory, @NonNull ViewPager2 viewPager, @NonNull TextView zjWifi) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivFourth = ivFourth;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.lyContainer = lyContainer;
    this.tvNoteCalculation = tvNoteCalculation;
    this.tvNoteHistory = tvNoteHistory;
    this.viewPager = viewPager;
    this.zjWifi = zjWifi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNoteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNoteScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value even when a parent is given. The parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_note_schedule, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNoteScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The images are checked in the order first, fourth, second, third, so with several missing,
      // iv_fourth is reported before iv_second.
      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_fourth;
      ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivFourth == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      // The container is the root view itself.
      FrameLayout lyContainer = (FrameLayout) rootView;

      // The root has already been cast to FrameLayout by this point. A root of another type throws
      // ClassCastException, even if a later ID is also missing.
      id = R.id.tv_note_calculation;
      TextView tvNoteCalculation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCalculation == null) {
        break missingId;
      }

      id = R.id.tv_note_history;
      TextView tvNoteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteHistory == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zjWifi;
      TextView zjWifi = ViewBindings.findChildViewById(rootView, id);
      if (zjWifi == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as lyContainer, and that is why
      // the two fields are identical.
      return new FragmentMainNoteScheduleBinding(lyContainer, ivFirst, ivFourth,
          ivSecond, ivThird, lyContainer, tvNoteCalculation, tvNoteHistory, viewPager, zjWifi);
    }
    // The message names the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
