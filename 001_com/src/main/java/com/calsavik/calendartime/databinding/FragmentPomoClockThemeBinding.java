/*
 * Binds the views of the pomodoro clock theme layout to typed, non-null fields, so callers can
 * reach them without their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * fetches each required child by id in a fixed order and passes them all to the constructor. If
 * any child is absent, bind throws with the name of the first missing id, so a binding returned by
 * bind holds a view in every field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

public final class FragmentPomoClockThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout confirmBtn;

  @NonNull
  public final WeightFlowLayout flowLayout;

  @NonNull
  public final View inConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ImageView preViewImg;

  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final View statusBarInside;

  public FragmentPomoClockThemeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout confirmBtn, @NonNull WeightFlowLayout flowLayout,
      @NonNull View inConfirm, @NonNull ImageView ivClose, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull ImageView preViewImg,
      @NonNull LinearLayout rootContent, @NonNull View statusBarInside) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.flowLayout = flowLayout;
    this.inConfirm = inConfirm;
    this.ivClose = ivClose;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.preViewImg = preViewImg;
    this.rootContent = rootContent;
    this.statusBarInside = statusBarInside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomoClockThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomoClockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment is done by addView below, so when
    // attachToParent is true the parent must be non-null or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pomo_clock_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomoClockThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, and only a full pass
    // reaches the return; lookups after the first missing view are not attempted.
    missingId: {
      id = R.id.confirmBtn;
      FrameLayout confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      WeightFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.inConfirm;
      View inConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.preViewImg;
      ImageView preViewImg = ViewBindings.findChildViewById(rootView, id);
      if (preViewImg == null) {
        break missingId;
      }

      id = R.id.rootContent;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.status_bar_inside;
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentPomoClockThemeBinding((LinearLayout) rootView, confirmBtn, flowLayout,
          inConfirm, ivClose, layout1, layout2, preViewImg, rootContent, statusBarInside);
    }
    // Reached only through a break, so id names the missing view; getResourceName gives its full
    // form, e.g. a missing ivClose yields a message ending in package:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
