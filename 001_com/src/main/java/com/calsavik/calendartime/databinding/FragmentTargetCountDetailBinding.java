/*
 * Holds typed references to the views of the fragment_target_count_detail layout, built either by
 * fresh inflation or from an existing root through bind. bind finds four children by id and wraps
 * the top_bar include in an ItemCommonTitleBinding, and the constructor stores them all in final
 * fields. A missing child ends bind with a NullPointerException naming its id, and the root must
 * be a LinearLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.pomodoro.CounterView;

public final class FragmentTargetCountDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CounterView mCounter;

  @NonNull
  public final TextView mCounterHint;

  @NonNull
  public final ImageView mLess;

  @NonNull
  public final ImageView mPlus;

  /**
   * A nested binding for the top_bar include; that layout's own children are reached through this
   * object.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentTargetCountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CounterView mCounter, @NonNull TextView mCounterHint, @NonNull ImageView mLess,
      @NonNull ImageView mPlus, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.mCounter = mCounter;
    this.mCounterHint = mCounterHint;
    this.mLess = mLess;
    this.mPlus = mPlus;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Inflating with attach false and adding the view
   * by hand keeps the returned view the layout's own root, which bind casts to LinearLayout.
   */
  @NonNull
  public static FragmentTargetCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_target_count_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetCountDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Example: if mCounter and mCounterHint exist but mLess is missing, id is R.id.mLess when the
    // block is left and the exception names it; mPlus and top_bar are never checked.
    missingId: {
      id = R.id.mCounter;
      CounterView mCounter = ViewBindings.findChildViewById(rootView, id);
      if (mCounter == null) {
        break missingId;
      }

      id = R.id.mCounterHint;
      TextView mCounterHint = ViewBindings.findChildViewById(rootView, id);
      if (mCounterHint == null) {
        break missingId;
      }

      id = R.id.mLess;
      ImageView mLess = ViewBindings.findChildViewById(rootView, id);
      if (mLess == null) {
        break missingId;
      }

      id = R.id.mPlus;
      ImageView mPlus = ViewBindings.findChildViewById(rootView, id);
      if (mPlus == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Checks the included layout's own children and may throw before this binding is built.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentTargetCountDetailBinding((LinearLayout) rootView, mCounter, mCounterHint,
          mLess, mPlus, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
