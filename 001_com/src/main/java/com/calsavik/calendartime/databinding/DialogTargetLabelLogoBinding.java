/*
 * Gives typed access to the six named children of the dialog_target_label_logo layout under a
 * FrameLayout root. The children are two ViewPager2s, two LinearLayouts, an image view and a text
 * view. Both inflate overloads end in bind. bind looks up every child by id and returns a binding
 * only when all are found; otherwise it throws an exception naming the first missing id. The
 * object holds final references and nothing else.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class DialogTargetLabelLogoBinding implements ViewBinding {
  /**
   * Root view for getRoot. bind casts its argument to FrameLayout, so another root class raises
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLogoBgDots;

  @NonNull
  public final LinearLayout llLogoDots;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final ViewPager2 vpLogoBgPage;

  @NonNull
  public final ViewPager2 vpLogoPage;

  /**
   * Assigns the given views without checking them. bind performs the presence checks before
   * calling this.
   */
  public DialogTargetLabelLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLogoBgDots, @NonNull LinearLayout llLogoDots,
      @NonNull TextView tvEnter, @NonNull ViewPager2 vpLogoBgPage, @NonNull ViewPager2 vpLogoPage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llLogoBgDots = llLogoBgDots;
    this.llLogoDots = llLogoDots;
    this.tvEnter = tvEnter;
    this.vpLogoBgPage = vpLogoBgPage;
    this.vpLogoPage = vpLogoPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetLabelLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetLabelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params. The branch below attaches
    // when asked and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_target_label_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetLabelLogoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first records its id, so breaking out leaves id pointing at the view that was
    // missing. The checks run in this order, so with both ll_logo_dots and vp_logo_page absent,
    // ll_logo_dots is the one named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_logo_bg_dots;
      LinearLayout llLogoBgDots = ViewBindings.findChildViewById(rootView, id);
      if (llLogoBgDots == null) {
        break missingId;
      }

      id = R.id.ll_logo_dots;
      LinearLayout llLogoDots = ViewBindings.findChildViewById(rootView, id);
      if (llLogoDots == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.vp_logo_bg_page;
      ViewPager2 vpLogoBgPage = ViewBindings.findChildViewById(rootView, id);
      if (vpLogoBgPage == null) {
        break missingId;
      }

      id = R.id.vp_logo_page;
      ViewPager2 vpLogoPage = ViewBindings.findChildViewById(rootView, id);
      if (vpLogoPage == null) {
        break missingId;
      }

      // Reached only after all six lookups return a view.
      return new DialogTargetLabelLogoBinding((FrameLayout) rootView, ivClose, llLogoBgDots,
          llLogoDots, tvEnter, vpLogoBgPage, vpLogoPage);
    }
    // getResourceName yields a package:id/entry string, so the message names the view rather than
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
