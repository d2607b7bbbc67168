/*
 * Binds a layout whose root is a FrameLayout and gives typed access to a ViewPager2, a
 * ProgressBar, two ImageViews, two TextViews and two more layouts. inflate creates the tree and
 * passes its root to bind, which resolves the eight children in a fixed order and throws at the
 * first absent one. rootFrame is never looked up, because it is the root itself, so rootView and
 * rootFrame are one object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class FragmentYearSummaryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomTip;

  /**
   * Same object as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final FrameLayout loadView;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final TextView shareText;

  public FragmentYearSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomTip, @NonNull FrameLayout rootFrame,
      @NonNull ViewPager2 viewPager, @NonNull ImageView closeIcon, @NonNull ImageView tipIcon,
      @NonNull ProgressBar loadProgress, @NonNull FrameLayout loadView, @NonNull TextView loadText,
      @NonNull TextView shareText) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.rootFrame = rootFrame;
    this.viewPager = viewPager;
    this.closeIcon = closeIcon;
    this.tipIcon = tipIcon;
    this.loadProgress = loadProgress;
    this.loadView = loadView;
    this.loadText = loadText;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYearSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYearSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here. With attachToParent the root is added after
    // inflation and before bind, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_year_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYearSummaryBinding bind(@NonNull View rootView) {
    // id holds the id of the last looked-up child, so a missing one can be named in the error.
    int id;
    missingId: {
      // bottom_tip is checked first, so if it is absent the error names it even when later ids are
      // missing too.
      id = R.id.bottom_tip;
      LinearLayout bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      // The root doubles as rootFrame. This cast runs before the remaining lookups, so a root that
      // is not a FrameLayout fails here with ClassCastException rather than with the missing-view
      // message.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // The id fg_vp is stored as viewPager; here and in the lookups below, the field names do not
      // follow the ids.
      id = R.id.fg_vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.loadView;
      FrameLayout loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The first and third arguments are both the root, cast to FrameLayout twice.
      return new FragmentYearSummaryBinding((FrameLayout) rootView, bottomTip, rootFrame,
          viewPager, closeIcon, tipIcon, loadProgress, loadView, loadText, shareText);
    }
    // Reached by any break. Example: if bottom_tip is present but fg_vp is not, id still holds
    // R.id.fg_vp and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
