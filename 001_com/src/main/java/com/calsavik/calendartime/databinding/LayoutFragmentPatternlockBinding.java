/*
 * Binds the pattern lock layout. Its FrameLayout root holds a pattern indicator and a pattern
 * locker from the patternlocker library, a success LinearLayout, a tip TextView and an included
 * title bar. Inflation runs through inflate into bind, which finds each child by id, wraps the
 * title bar in an ItemCommonTitleBinding, and throws a NullPointerException naming the first id it
 * cannot find. The object keeps only references; it sets no listeners and shows or hides nothing.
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

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.calsavik.calendartime.R;

public final class LayoutFragmentPatternlockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PatternIndicatorView patternIndicatorView;

  @NonNull
  public final PatternLockerView patternLockerView;

  @NonNull
  public final LinearLayout setSucLayout;

  @NonNull
  public final TextView tipText;

  /**
   * Here the included bar uses ItemCommonTitleBinding, unlike the transparent variant in the mine
   * info and notification set bindings.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public LayoutFragmentPatternlockBinding(@NonNull FrameLayout rootView,
      @NonNull PatternIndicatorView patternIndicatorView,
      @NonNull PatternLockerView patternLockerView, @NonNull LinearLayout setSucLayout,
      @NonNull TextView tipText, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.patternIndicatorView = patternIndicatorView;
    this.patternLockerView = patternLockerView;
    this.setSucLayout = setSucLayout;
    this.tipText = tipText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPatternlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, which leaves
    // attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPatternlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand keeps the returned view equal to the
    // layout's top view. Inflating with true would hand back the parent instead, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_fragment_patternlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPatternlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both pattern views are absent only patternIndicatorView
      // is reported.
      id = R.id.patternIndicatorView;
      PatternIndicatorView patternIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (patternIndicatorView == null) {
        break missingId;
      }

      id = R.id.patternLockerView;
      PatternLockerView patternLockerView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockerView == null) {
        break missingId;
      }

      id = R.id.setSucLayout;
      LinearLayout setSucLayout = ViewBindings.findChildViewById(rootView, id);
      if (setSucLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new LayoutFragmentPatternlockBinding((FrameLayout) rootView, patternIndicatorView,
          patternLockerView, setSucLayout, tipText, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
